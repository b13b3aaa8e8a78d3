package listeners;

import android.content.SharedPreferences;
import android.view.View;

import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;
import settings.SettingsHelper;
import strings.StringDecoder;

/**
 * The settings buttons: 0 restores the defaults, 1 and 2 choose the full or the lite data, 3 and 4
 * show one chat line fewer or more; only restore reloads the whole page.
 */
public class SettingsClickListener implements View.OnClickListener {
    private final SettingsPageFragment fragment;
    private final int button;

    public SettingsClickListener(SettingsPageFragment fragment, int button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = fragment.preferences.edit();
        if (button == 0) {
            // commit writes synchronously, so loadSettings reads back the defaults rather than the
            // old values.
            editor.clear().commit();
            fragment.loadSettings();
        } else if (button == 1 || button == 2) {
            // Both keys that loadSettings reads hold the choice, so that only its button is checked.
            String data = StringDecoder.decode(button == 1 ? -31353273375126L : -31443467688342L);
            editor.putString(StringDecoder.decode(-31284553898390L), data).putString(StringDecoder.decode(-31374748211606L), data).apply();
            // Both buttons are set explicitly, so exactly one of them stays checked.
            fragment.dataFullButton.setChecked(button == 1);
            fragment.dataLiteButton.setChecked(button == 2);
        } else {
            // Each tap moves one line from the stored count, which defaults to 5. Two plus taps
            // give 7.
            int lines = fragment.preferences.getInt(StringDecoder.decode(-31593791543702L), 5) + (button == 3 ? -1 : 1);
            editor.putInt(StringDecoder.decode(-31593791543702L), lines).apply();
            fragment.chatStringsButton.setText(String.valueOf(lines));
        }
        // Every button, restore included, rewrites the game's file afterwards.
        SettingsHelper.apply(fragment.requireContext());
    }
}

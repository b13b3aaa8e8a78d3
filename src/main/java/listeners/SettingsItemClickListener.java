/*
 * Saves the position picked in a drop-down under a fixed preference key and rewrites the game's
 * settings file.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;
import settings.SettingsHelper;
import strings.StringDecoder;

/** Stores the position chosen in the client version drop-down. */
public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    private final SettingsPageFragment fragment;

    public SettingsItemClickListener(SettingsPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored, not the label, so reordering the drop-down's entries changes what
        // stored values mean.
        fragment.preferences.edit().putInt(StringDecoder.decode(-30588769196438L), position).apply();
        SettingsHelper.apply(fragment.requireContext());
    }
}

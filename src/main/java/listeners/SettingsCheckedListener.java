package listeners;

import android.widget.CompoundButton;

import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;
import settings.SettingsHelper;
import strings.StringDecoder;

/**
 * A settings switch: stores its state under the key that loadSettings reads for the switch's code.
 */
public class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // By code: aml, monet, mod loader, modify, new interface, system keyboard, timestamp,
    // fullscreen, fast connect, voice, display fps, cleo.
    private static final long[] KEYS = {-31074100500886L, -31125640108438L, -31185769650582L, -31228719323542L,
            -30644603771286L, -30704733313430L, -30773452790166L, -30816402463126L, -30962431351190L,
            -30915186710934L, -30863647103382L, -31018265926038L};

    /**
     * The setting code indexes KEYS, so it must lie in 0 to 11, in the order listed above.
     */
    private final int setting;
    private final SettingsPageFragment fragment;

    public SettingsCheckedListener(int setting, SettingsPageFragment fragment) {
        this.setting = setting;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Each toggle is stored at once, and the whole game file is rewritten from the preferences
        // right after.
        fragment.preferences.edit().putBoolean(StringDecoder.decode(KEYS[setting]), isChecked).apply();
        SettingsHelper.apply(fragment.requireContext());
    }
}

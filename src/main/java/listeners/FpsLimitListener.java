/*
 * Stores the chosen frame-rate limit when a toggle-group button becomes checked, then rewrites the
 * game's settings file.
 */
package listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ro.quadebex.launcher.R;
import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;
import settings.SettingsHelper;
import strings.StringDecoder;

/** Stores the checked fps limit under each of the three keys that loadSettings reads. */
public class FpsLimitListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    private final SettingsPageFragment fragment;

    public FpsLimitListener(SettingsPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the previously checked button as unchecked; ignoring that event
        // keeps it from overwriting the new choice.
        if (!isChecked) {
            return;
        }
        // Any checked id other than the 120 or 90 buttons falls back to 60.
        int fps = checkedId == R.id.fpslimit_120 ? 120 : checkedId == R.id.fpslimit_90 ? 90 : 60;
        fragment.preferences.edit().putInt(StringDecoder.decode(-31464942524822L), fps)
                .putInt(StringDecoder.decode(-31507892197782L), fps)
                .putInt(StringDecoder.decode(-31550841870742L), fps).apply();
        SettingsHelper.apply(fragment.requireContext());
    }
}

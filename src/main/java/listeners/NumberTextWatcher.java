/*
 * Saves a numeric settings field on each edit and rewrites the game's settings file after every
 * successful save.
 */
package listeners;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;
import settings.SettingsHelper;
import strings.StringDecoder;

/**
 * Stores a number field as it is typed: 0 font size (a float), 1 chat X, 2 chat Y, 3 chat width,
 * 4 chat height.
 */
public class NumberTextWatcher implements TextWatcher {
    /**
     * Preference keys indexed by field code, so their order must match the codes 0 to 4.
     */
    private static final long[] KEYS = {-31649626118550L, -31692575791510L, -31735525464470L, -31778475137430L, -31825719777686L};

    private final SettingsPageFragment fragment;
    private final int field;

    public NumberTextWatcher(SettingsPageFragment fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        store(text);
    }

    /** Stores the field's number; an empty or non-numeric text stores nothing. */
    public void store(CharSequence text) {
        SharedPreferences.Editor editor = fragment.preferences.edit();
        try {
            if (field == 0) {
                // Only field 0 is parsed as a float; text such as "28.5" in any other field fails
                // integer parsing and stores nothing.
                editor.putFloat(StringDecoder.decode(KEYS[field]), Float.parseFloat(text.toString()));
            } else {
                editor.putInt(StringDecoder.decode(KEYS[field]), Integer.parseInt(text.toString()));
            }
        } catch (NumberFormatException e) {
            // Returning before apply discards the editor, so clearing a field keeps the last valid
            // value: typing "31" and then deleting it leaves 31 stored.
            return;
        }
        editor.apply();
        SettingsHelper.apply(fragment.requireContext());
    }
}

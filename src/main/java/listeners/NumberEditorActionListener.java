/*
 * Saves a settings number field when the keyboard's done action fires, reusing NumberTextWatcher's
 * store for the same field code.
 */
package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;

/** Stores a number field on the keyboard's done action; the codes are NumberTextWatcher's. */
public class NumberEditorActionListener implements TextView.OnEditorActionListener {
    private final int field;
    private final SettingsPageFragment fragment;

    public NumberEditorActionListener(int field, SettingsPageFragment fragment) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            new NumberTextWatcher(fragment, field).store(view.getText());
        }
        // Returning false leaves the event unconsumed, so the view's default handling of the
        // action still runs.
        return false;
    }
}

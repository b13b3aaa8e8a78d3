/*
 * Filters the current screen's server list by the text in the given field when the keyboard's
 * search action fires.
 */
package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import adapters.ServersAdapter;
import ro.quadebex.launcher.ui.fragment.FavoriteServersFragment;
import ro.quadebex.launcher.ui.fragment.HostedServersFragment;

/**
 * On the search action, filters the screen's list (0 favorites, 1 hosted) by the typed text.
 */
public class SearchActionListener implements TextView.OnEditorActionListener {
    private final Fragment fragment;
    private final TextInputEditText editText;
    private final int screen;

    public SearchActionListener(Fragment fragment, TextInputEditText editText, int screen) {
        this.fragment = fragment;
        this.editText = editText;
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false so the view's default handling runs; the search action is
        // consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Screen 0 casts to the favorites fragment and any other code to the hosted fragment, so
        // the code must match the fragment's type or the cast fails.
        ServersAdapter adapter = screen == 0 ? ((FavoriteServersFragment) fragment).serversAdapter : ((HostedServersFragment) fragment).serversAdapter;
        // An empty field passes "" and so shows every loaded server.
        adapter.filter(String.valueOf(editText.getText()));
        return true;
    }
}

/*
 * Opens a dialog asking for a server address and, on OK, checks it, appends it to the favorites
 * file that ServersAdapter reads, and asks the favorites fragment to refresh.
 */
package ro.quadebex.game.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import adapters.ServersAdapter;
import ro.quadebex.launcher.R;
import ro.quadebex.launcher.ui.fragment.FavoriteServersFragment;

/**
 * The add_server button (widget action 3, the only one the launcher uses): asks for a host:port
 * address and saves it to the favorites.
 */
public class WidgetActionListener implements View.OnClickListener {
    private final Fragment fragment;
    private final LayoutInflater layoutInflater;

    public WidgetActionListener(Fragment fragment, int action, LayoutInflater layoutInflater) {
        this.fragment = fragment;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public void onClick(View view) {
        // The dialog layout's root is the EditText itself, so the inflated view is cast directly.
        EditText addressInput = (EditText) layoutInflater.inflate(R.layout.dialog_add_server, null);
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setView(addressInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(addressInput.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void save(String address) {
        if (!address.matches("[^:\\s]+:\\d+")) {
            Toast.makeText(fragment.requireContext(), R.string.invalid_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // Append mode adds one address per line, the layout reload reads back.
        try (Writer writer = new FileWriter(new File(fragment.requireContext().getFilesDir(), ServersAdapter.FAVORITES_FILE), true)) {
            writer.write(address + "\n");
        } catch (IOException e) {
            // A write failure shows the exception's message; the favorites list is refreshed
            // either way, and the fragment must be a FavoriteServersFragment for that cast.
            Toast.makeText(fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        ((FavoriteServersFragment) fragment).refreshServers();
    }
}

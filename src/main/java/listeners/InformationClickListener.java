/*
 * Handles the information page's buttons by code: 0 opens a changelog dialog, and any other code
 * opens a link in whatever app handles a view intent.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ro.quadebex.launcher.R;

/**
 * The information page's buttons: 0 shows the changelog, 1 opens the Discord invite, 2 the website.
 */
public class InformationClickListener implements View.OnClickListener {
    private final Fragment fragment;
    private final int button;

    public InformationClickListener(Fragment fragment, int button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            new MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Changelog")
                    .setMessage(R.string.changelog_text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            // Code 1 picks the Discord link and every other non-zero code the website link, so an
            // unknown code still opens the website.
            String link = fragment.getString(button == 1 ? R.string.discord_url : R.string.website_url);
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}

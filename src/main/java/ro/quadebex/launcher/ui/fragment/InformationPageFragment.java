/*
 * Inflates the information page and gives three buttons InformationClickListener instances. All
 * three share this fragment and differ only in their code of 0, 1 or 2. The version label gets its
 * text from StringDecoder instead of a layout resource. No state is kept between calls.
 */
package ro.quadebex.launcher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ro.quadebex.launcher.R;

import strings.StringDecoder;

import listeners.InformationClickListener;

public class InformationPageFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View content = layoutInflater.inflate(R.layout.fragment_information_page, viewGroup, false);

        MaterialButton discordButton = content.findViewById(R.id.discord_button);
        MaterialButton webButton = content.findViewById(R.id.web_button);

        MaterialButton changelogButton = content.findViewById(R.id.changelog_button);
        // DEFAULT_VALUE is 0, so the changelog, discord and web buttons get codes 0, 1 and 2 in
        // that order.
        changelogButton.setOnClickListener(new InformationClickListener(this, DEFAULT_VALUE));

        MaterialTextView versionText = content.findViewById(R.id.version_text);
        // The text is decoded again on each onCreateView, so recreating the view sets it afresh.
        versionText.setText(StringDecoder.decode(-29837149919638L));

        discordButton.setOnClickListener(new InformationClickListener(this, 1));
        webButton.setOnClickListener(new InformationClickListener(this, 2));

        return content;
    }
}

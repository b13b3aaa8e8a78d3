/*
 * Builds the same list layout as the favorites fragment, but with different values. It passes true
 * to ServersAdapter, search code 1 and refresh code 8, and it hides the add button. There is no
 * separate refresh method here. The list is filled once, inline, at the end of onCreateView, using
 * the same spinner-on, reload, spinner-off sequence. The server list field is created before the
 * adapter and handed to it, so the adapter and the fragment start with the same list instance.
 */
package ro.quadebex.launcher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ServersRefreshListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import ro.quadebex.launcher.R;

import adapters.ServersAdapter;

import listeners.SearchActionListener;

public class HostedServersFragment extends Fragment {
    public SwipeRefreshLayout refreshLayout;
    public ServersAdapter serversAdapter;
    /**
     * Recreated on every onCreateView and passed to the adapter, as in the favorites fragment.
     */
    public ArrayList<String[]> servers;
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View content = layoutInflater.inflate(R.layout.fragment_servers, viewGroup, false);

        servers = new ArrayList<>();

        RecyclerView recyclerView = content.findViewById(R.id.servers_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        // true here where the favorites list passes false; otherwise the adapter is built the same
        // way.
        serversAdapter = new ServersAdapter(requireContext(), servers, true);
        recyclerView.setAdapter(serversAdapter);

        TextInputEditText editText = content.findViewById(R.id.search_edit_text);
        editText.setOnEditorActionListener(new SearchActionListener(this, editText, 1));

        refreshLayout = content.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new ServersRefreshListener(8, this));

        MaterialButton addServerButton = content.findViewById(R.id.add_server);
        // The shared layout contains an add button; GONE hides it and also removes the space it
        // would take.
        addServerButton.setVisibility(View.GONE);
        // Spinner on, reload, spinner off, run inline on the calling thread before the view is
        // returned, so the list is filled when the view is first built.
        refreshLayout.setRefreshing(true);

        serversAdapter.reload();

        refreshLayout.setRefreshing(false);

        return content;
    }
}

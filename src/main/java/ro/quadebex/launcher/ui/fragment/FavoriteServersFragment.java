/*
 * Shows a vertical list of servers with a divider between rows. The list is owned by the fragment
 * and handed to a ServersAdapter created with false as its third argument. onCreateView creates
 * that list and attaches search, pull-to-refresh and an add button to listener objects that each
 * receive this fragment. It then calls refreshServers before returning the view. refreshServers
 * uses both refreshLayout and serversAdapter, so it can only run after onCreateView has assigned
 * them.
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

import ro.quadebex.game.ui.widgets.WidgetActionListener;
import ro.quadebex.launcher.R;

import adapters.ServersAdapter;

import listeners.SearchActionListener;

/**
 * Server list screen for favorites; builds its list view in onCreateView and fills it once through
 * refreshServers.
 */
public class FavoriteServersFragment extends Fragment {
    /**
     * Assigned in onCreateView; refreshServers calls setRefreshing on it, so calling
     * refreshServers before the view is built throws NullPointerException.
     */
    public SwipeRefreshLayout refreshLayout;
    public ServersAdapter serversAdapter;
    /**
     * A new empty list is made on each onCreateView and passed to the adapter's constructor;
     * reassigning this field later does not change the reference the adapter was given.
     */
    public ArrayList<String[]> servers;
    /**
     * Passed as the code to SearchActionListener; the hosted list passes 1 in the same position.
     */
    public final static int DEFAULT_VALUE = 0;

    /**
     * Turns the spinner on, asks the adapter to reload, then turns the spinner off as soon as
     * reload returns on the calling thread.
     */
    public final void refreshServers() {
        refreshLayout.setRefreshing(true);

        serversAdapter.reload();

        refreshLayout.setRefreshing(false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View content = layoutInflater.inflate(R.layout.fragment_servers, viewGroup, false);

        servers = new ArrayList<>();

        RecyclerView recyclerView = content.findViewById(R.id.servers_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Vertical divider orientation matches the vertical LinearLayoutManager, so a line is
        // drawn between consecutive rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        // The third argument false is what sets this list apart from the hosted list's adapter,
        // which passes true.
        serversAdapter = new ServersAdapter(requireContext(), servers, false);
        recyclerView.setAdapter(serversAdapter);

        TextInputEditText editText = content.findViewById(R.id.search_edit_text);
        editText.setOnEditorActionListener(new SearchActionListener(this, editText, DEFAULT_VALUE));

        refreshLayout = content.findViewById(R.id.refresh);
        // The favorites list passes 7 here and the hosted list passes 8, each together with its
        // own fragment.
        refreshLayout.setOnRefreshListener(new ServersRefreshListener(7, this));

        MaterialButton addServerButton = content.findViewById(R.id.add_server);
        addServerButton.setOnClickListener(new WidgetActionListener(this, 3, layoutInflater));

        // Called last, after the adapter and refresh layout are assigned, since refreshServers
        // dereferences both.
        refreshServers();

        return content;
    }
}

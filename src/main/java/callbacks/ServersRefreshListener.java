/*
 * Pull-to-refresh handler that, by screen code, asks the favorites fragment to refresh itself or
 * reloads the hosted fragment's adapter.
 */
package callbacks;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ro.quadebex.launcher.ui.fragment.FavoriteServersFragment;
import ro.quadebex.launcher.ui.fragment.HostedServersFragment;

/** Pull to refresh: code 7 refreshes the favorites screen, code 8 the hosted screen. */
public class ServersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final int screen;
    private final Fragment fragment;

    public ServersRefreshListener(int screen, Fragment fragment) {
        this.screen = screen;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (screen == 7) {
            ((FavoriteServersFragment) fragment).refreshServers();
        } else {
            HostedServersFragment hosted = (HostedServersFragment) fragment;
            hosted.refreshLayout.setRefreshing(true);

            hosted.serversAdapter.reload();

            // reload only starts a background download and returns, so the spinner is turned off
            // again at once rather than when the list arrives.
            hosted.refreshLayout.setRefreshing(false);
        }
    }
}

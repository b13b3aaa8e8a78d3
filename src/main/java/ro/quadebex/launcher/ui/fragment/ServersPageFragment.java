package ro.quadebex.launcher.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import navigation.NavControllerFinder;

import controllers.NavigationController;

import ro.quadebex.launcher.R;

import actions.NavigateClickListener;

/**
 * Hosts a nested navigation host and two buttons that switch it between the favorite and hosted
 * server lists.
 */
public class ServersPageFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View content = layoutInflater.inflate(R.layout.fragment_servers_page, viewGroup, false);

        return content;
    }

    /**
     * Wiring happens in E, after the view exists, because the nested nav host must be inside the
     * inflated hierarchy before its controller can be found.
     */
    @Override
    public final void E(View view)
    {
        NavigationController navController = NavControllerFinder.find(view.findViewById(R.id.servers_nav_host_fragment));

        Button favoriteServersButton = view.findViewById(R.id.favorite_servers);
        // Destination 2 opens favorites and 3 opens hosted; both buttons share one controller.
        favoriteServersButton.setOnClickListener(new NavigateClickListener(navController, 2));

        Button hostedServersButton = view.findViewById(R.id.hosted_servers);
        hostedServersButton.setOnClickListener(new NavigateClickListener(navController, 3));
    }
}

/*
 * Hosts a nested navigation graph with two buttons that switch between server lists. onCreateView
 * only inflates the layout. onViewCreated then looks up the nested nav host through the child
 * fragment manager and takes its NavController. It gives each button a NavigateClickListener that
 * holds that controller and its own code.
 */
package ro.quadebex.launcher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ro.quadebex.launcher.R;

import actions.NavigateClickListener;

public class ServersPageFragment extends Fragment {
    /**
     * Not referenced by this class's methods; the buttons use the literal codes 2 and 3.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_servers_page, viewGroup, false);
    }

    /**
     * Wiring happens in onViewCreated, after the view exists, because the nested nav host must be inside the
     * inflated hierarchy before its controller can be found.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The child fragment manager is used because the nav host lives inside this fragment's own
        // layout, so the parent manager does not hold it.
        NavController navController = NavHostFragment.findNavController(getChildFragmentManager().findFragmentById(R.id.servers_nav_host_fragment));

        Button favoriteServersButton = view.findViewById(R.id.favorite_servers);
        // The favorites button gets code 2 and the hosted button code 3, both with the same
        // controller.
        favoriteServersButton.setOnClickListener(new NavigateClickListener(navController, 2));

        Button hostedServersButton = view.findViewById(R.id.hosted_servers);
        hostedServersButton.setOnClickListener(new NavigateClickListener(navController, 3));
    }
}

/*
 * Handles a click by moving a nested navigation host between two server lists; a destination of 2
 * picks the favorites list and any other value picks the hosted one.
 */
package actions;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import ro.quadebex.launcher.R;

/**
 * Switches the servers page's nested host: destination 2 is the favorites list, 3 the hosted list.
 */
public class NavigateClickListener implements View.OnClickListener {
    private final NavController navController;
    private final int destination;

    public NavigateClickListener(NavController navController, int destination) {
        this.navController = navController;
        this.destination = destination;
    }

    @Override
    public void onClick(View view) {
        // Popping back to the favorites list, which is kept rather than popped, and launching
        // single-top stop repeated taps from stacking copies of either list on the back stack.
        NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.favorite_servers_list, false).setLaunchSingleTop(true).build();
        navController.navigate(destination == 2 ? R.id.favorite_servers_list : R.id.hosted_servers_list, null, options);
    }
}

/*
 * Sets up the launcher's single activity: inflates its layout and ties the bottom navigation bar
 * to the navigation host so that picking an item switches pages.
 */
package ro.quadebex.launcher.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ro.quadebex.launcher.R;

/** The launcher's start: the servers, settings and information pages under a bottom bar. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The host fragment exists only after setContentView; its controller then keeps the bar's
        // selected item in step with the current destination.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        NavigationUI.setupWithNavController(bottomNavigation, navHostFragment.getNavController());
    }
}

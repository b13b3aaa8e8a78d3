package ro.quadebex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import ro.quadebex.launcher.ui.MainActivity;
import ro.quadebex.launcher.ui.fragment.SettingsPageFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment open(int page) {
        activity.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(page);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView.Adapter<?> list() {
        return activity.<RecyclerView>findViewById(R.id.servers_list).getAdapter();
    }

    private void search(String query) {
        TextView field = activity.findViewById(R.id.search_edit_text);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void addFavorite(String address) {
        activity.findViewById(R.id.add_server).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.server_address).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void bottomBarReachesEachPage() {
        assertTrue(open(R.id.settings_page) instanceof SettingsPageFragment);
        assertTrue(activity.findViewById(R.id.changelog_button) == null);
        open(R.id.information_page);
        assertTrue(activity.findViewById(R.id.changelog_button) != null);
        open(R.id.servers_page);
        assertTrue(activity.findViewById(R.id.favorite_servers) != null);
    }

    @Test
    public void favoritesAreAddedKeptSearchedAndSwitched() {
        addFavorite("127.0.0.1:7777");
        addFavorite(" play.example.com:7778 ");
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, list().getItemCount());
        search("EXAMPLE");
        assertEquals(1, list().getItemCount());
        search("");
        assertEquals(2, list().getItemCount());

        activity.findViewById(R.id.hosted_servers).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.add_server).getVisibility() != 0);
        activity.findViewById(R.id.favorite_servers).performClick();
        idle();
        assertEquals(0, activity.findViewById(R.id.add_server).getVisibility());
    }

    @Test
    public void addressWithoutHostOrNumericPortIsRefused() {
        for (String address : new String[] {"", "7777", ":7777", "host:port"}) {
            addFavorite(address);
            assertEquals(activity.getString(R.string.invalid_address), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, list().getItemCount());
        assertFalse(new File(activity.getFilesDir(), "favorite_servers.txt").exists());
    }

    @Test
    public void hostedListFailsThenLoadsOnRefreshAndIsSearched() throws Exception {
        activity.findViewById(R.id.hosted_servers).performClick();
        awaitList(0);
        assertEquals(activity.getString(R.string.hosted_servers_failed), ShadowToast.getTextOfLatestToast());

        URL url = new URL(activity.getString(R.string.hosted_servers_url));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        byte[] json = Files.readAllBytes(new File("stubs/servers.json").toPath());
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refresh))).onRefresh();
            awaitList(3);
        } finally {
            server.stop(0);
        }
        search("drift");
        assertEquals(1, list().getItemCount());
        search("");
        assertEquals(3, list().getItemCount());
    }

    private void awaitList(int count) throws InterruptedException {
        for (int i = 0; i < 100 && list().getItemCount() != count; i++) {
            Thread.sleep(50);
            idle();
        }
        Thread.sleep(200);
        idle();
        assertEquals(count, list().getItemCount());
    }
}

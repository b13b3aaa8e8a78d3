/*
 * Robolectric tests that drive the launcher through its real views: the bottom bar, the
 * information buttons, the favorites dialog and search, the hosted list's download and refresh,
 * and the settings page. Helpers open a page, click a view or fill the add-server dialog, each
 * idling the main looper so posted work has run before the next assertion. Settings and favorites
 * are checked for persistence by building a fresh MainActivity and reading its views again.
 */
package ro.quadebex.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static strings.StringDecoder.decode;

import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
    /**
     * Each test starts on a freshly created activity; some replace it to check what was kept.
     */
    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private static void idle() {
        // Runs every task queued on the paused main looper, including handler posts from the
        // hosted download.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(int page) {
        activity.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(page);
        idle();
    }

    private SettingsPageFragment settings() {
        activity = Robolectric.setupActivity(MainActivity.class);
        open(R.id.settings_page);
        // The settings page is a child of the nav host, found as its primary navigation fragment.
        return (SettingsPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int listed() {
        return activity.<RecyclerView>findViewById(R.id.servers_list).getAdapter().getItemCount();
    }

    private void search(String query) {
        TextView field = activity.findViewById(R.id.search_edit_text);
        field.setText(query);
        // Calls the editor action directly, as the keyboard's search key would, which reaches
        // SearchActionListener.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void click(int view) {
        activity.findViewById(view).performClick();
        idle();
    }

    private void addFavorite(String address) {
        click(R.id.add_server);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.server_address).setText(address);
        // button1 is the dialog's positive button, whose handler checks and saves the address.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    @Test
    public void bottomBarReachesEachPageAndInformationButtonsWork() {
        open(R.id.settings_page);
        open(R.id.information_page);
        click(R.id.changelog_button);
        TextView changelog = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.changelog_text), changelog.getText().toString());
        click(R.id.discord_button);
        assertEquals(activity.getString(R.string.discord_url), shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.web_button);
        assertEquals(activity.getString(R.string.website_url), shadowOf(activity).getNextStartedActivity().getDataString());
        open(R.id.servers_page);
        assertNotNull(activity.findViewById(R.id.favorite_servers));
    }

    @Test
    public void favoritesAreAddedKeptSearchedAndSwitched() {
        addFavorite("127.0.0.1:7777");
        // The spaces are trimmed before the check, so this address is saved.
        addFavorite(" play.example.com:7778 ");
        // A new activity rereads the favorites file, so a count of 2 shows both addresses were
        // kept.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, listed());
        // Matching ignores case, so only the play.example.com entry is left.
        search("EXAMPLE");
        assertEquals(1, listed());
        search("");
        assertEquals(2, listed());
        click(R.id.hosted_servers);
        // The add button is hidden on the hosted list and shown again on favorites.
        assertFalse(activity.findViewById(R.id.add_server).isShown());
        click(R.id.favorite_servers);
        assertTrue(activity.findViewById(R.id.add_server).isShown());
    }

    @Test
    public void addressWithoutHostOrNumericPortIsRefused() {
        // Each refused input gets the invalid-address toast and writes nothing, so the list stays
        // empty.
        for (String address : new String[] {"", "7777", ":7777", "host:port"}) {
            addFavorite(address);
            assertEquals(activity.getString(R.string.invalid_address), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, listed());
    }

    @Test
    public void hostedListFailsThenLoadsOnRefreshAndIsSearched() throws Exception {
        click(R.id.hosted_servers);
        // With no server listening at the hosted URL the download fails, leaving an empty list and
        // a failure toast.
        awaitListed(0);
        assertEquals(activity.getString(R.string.hosted_servers_failed), ShadowToast.getTextOfLatestToast());

        URL url = new URL(activity.getString(R.string.hosted_servers_url));
        // Serves a stub JSON file on the URL's own port and path so the next reload succeeds.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        byte[] json = Files.readAllBytes(new File("stubs/servers.json").toPath());
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            // The refresh listener is read from SwipeRefreshLayout's private field and called
            // directly, as a pull gesture would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refresh))).onRefresh();
            awaitListed(3);
        } finally {
            server.stop(0);
        }
        search("drift");
        // Exactly one of the three stub servers is expected to match "drift".
        assertEquals(1, listed());
    }

    private void awaitListed(int count) throws InterruptedException {
        // The download runs on a real thread, so the test waits a fixed time before idling the
        // looper to run the posted show.
        Thread.sleep(2000);
        idle();
        assertEquals(count, listed());
    }

    @Test
    public void settingsAreKeptAndHandedToTheGame() throws Exception {
        SettingsPageFragment page = settings();
        // 28.0 is the font size shown when none is stored.
        assertEquals("28.0", page.fontSizeInput.getText().toString());
        page.voiceSwitch.performClick();
        click(R.id.fpslimit_90);
        page.dataLiteButton.performClick();
        page.chatPlusButton.performClick();
        // Two presses from the default of 5 chat lines give 7.
        page.chatPlusButton.performClick();
        page.fontSizeInput.setText("30");
        // Calls the drop-down's item listener with position 1, as picking the second entry would.
        page.sampVersionDropdown.getOnItemClickListener().onItemClick(null, null, 1, 1);

        page = settings();
        assertTrue(page.voiceSwitch.isChecked());
        assertEquals(R.id.fpslimit_90, page.fpsLimitGroup.getCheckedButtonId());
        assertTrue(page.dataLiteButton.isChecked() && !page.dataFullButton.isChecked());
        assertEquals("7", page.chatStringsButton.getText().toString());
        assertEquals("30.0", page.fontSizeInput.getText().toString());
        assertEquals(decode(-30550114490774L), page.sampVersionDropdown.getText().toString());
        String game = new String(Files.readAllBytes(new File(activity.getFilesDir(), "settings.json").toPath()));
        // The game's file must equal the stored preferences as JSON, since every change rewrites
        // it.
        assertEquals(new JSONObject(page.preferences.getAll()).toString(), game);
    }

    @Test
    public void emptyFieldFullDataAnd120FpsAreKeptUntilRestore() {
        SettingsPageFragment page = settings();
        page.fontSizeInput.setText("31");
        // Clearing the field fails number parsing, so 31 stays stored.
        page.fontSizeInput.setText("");
        page.dataFullButton.performClick();
        click(R.id.fpslimit_120);
        page.voiceSwitch.performClick();

        page = settings();
        assertEquals("31.0", page.fontSizeInput.getText().toString());
        assertTrue(page.dataFullButton.isChecked() && !page.dataLiteButton.isChecked());
        assertEquals(R.id.fpslimit_120, page.fpsLimitGroup.getCheckedButtonId());
        // Restore clears every preference and reloads the page, so each control returns to its
        // default.
        click(R.id.restore_button);
        assertFalse(page.voiceSwitch.isChecked() || page.dataFullButton.isChecked());
        assertEquals(R.id.fpslimit_60, page.fpsLimitGroup.getCheckedButtonId());
        assertEquals("5", page.chatStringsButton.getText().toString());
        assertEquals("28.0", page.fontSizeInput.getText().toString());
    }
}

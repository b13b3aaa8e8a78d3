/*
 * Feeds a RecyclerView from two lists: allServers holds everything last loaded, and servers, the
 * list shared with the caller, holds the subset the current filter passes. reload fills allServers
 * either at once from a text file of one address per line, or on a background thread from a JSON
 * array fetched over the network, whose result is posted back to the main thread. show then resets
 * the filter so every loaded entry is visible. Each entry is a two-element array of name and
 * address.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

import ro.quadebex.launcher.R;

/**
 * Shows its screen's list of servers, each {name, address}: the favorites saved on this device
 * (no name, ""), or the hosted ones downloaded as JSON from R.string.hosted_servers_url.
 */
public class ServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String FAVORITES_FILE = "favorite_servers.txt";

    private final Context context;
    /**
     * The visible rows; filter clears and refills this list in place, so the caller's reference
     * always matches what the adapter shows.
     */
    private final ArrayList<String[]> servers;
    private final boolean hosted;
    private final ArrayList<String[]> allServers = new ArrayList<>();

    public ServersAdapter(Context context, ArrayList<String[]> servers, boolean hosted) {
        this.context = context;
        this.servers = servers;
        this.hosted = hosted;
    }

    public void reload() {
        if (!hosted) {
            ArrayList<String[]> favorites = new ArrayList<>();
            try {
                // Each line of the file becomes one favorite, blank lines included; a missing file
                // throws an IOException and leaves the list empty.
                for (String address : Files.readAllLines(new File(context.getFilesDir(), FAVORITES_FILE).toPath())) {
                    favorites.add(new String[] {"", address});
                }
            } catch (IOException e) {
                // No favorite is saved yet.
            }
            show(favorites);
            return;
        }
        String url = context.getString(R.string.hosted_servers_url);
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                ArrayList<String[]> loaded = new ArrayList<>();
                // The \A delimiter makes next() return the whole stream as one token; an element
                // without string name and address fields throws JSONException and drops the whole
                // load.
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject server = array.getJSONObject(i);
                    loaded.add(new String[] {server.getString("name"), server.getString("address")});
                }
                // Adapter lists and change notifications belong to the main thread, so the parsed
                // list is handed over through the handler instead of being shown from the worker.
                mainThread.post(() -> show(loaded));
            } catch (IOException | JSONException e) {
                // A network or parse failure empties the list and shows a toast.
                mainThread.post(() -> {
                    show(new ArrayList<>());
                    Toast.makeText(context, R.string.hosted_servers_failed, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /** Shows only the servers whose name or address holds the query, ignoring case; "" shows all. */
    public void filter(String query) {
        servers.clear();
        for (String[] server : allServers) {
            if ((server[0] + "\n" + server[1]).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                servers.add(server);
            }
        }
        notifyDataSetChanged();
    }

    private void show(ArrayList<String[]> loaded) {
        allServers.clear();
        allServers.addAll(loaded);
        filter("");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] server = servers.get(position);
        TextView title = holder.itemView.findViewById(android.R.id.text1);
        TextView address = holder.itemView.findViewById(android.R.id.text2);
        // Favorites have no name, so their address becomes the title and the second line is
        // hidden.
        title.setText(server[0].isEmpty() ? server[1] : server[0]);
        address.setText(server[1]);
        address.setVisibility(server[0].isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }
}

package settings;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import strings.StringDecoder;

/**
 * Hands the settings to the game: every stored setting, as one JSON object in the app's files
 * directory, written anew each time.
 */
public final class SettingsHelper {
    public static void apply(Context context) {
        // Every stored preference goes in, whatever its type, so a key added by any listener
        // reaches the game.
        JSONObject settings = new JSONObject(context.getSharedPreferences(StringDecoder.decode(-30464215144854L), Context.MODE_PRIVATE).getAll());
        // The writer does not append, so each call replaces the file. A failed write is only
        // logged.
        try (Writer writer = new FileWriter(new File(context.getFilesDir(), "settings.json"))) {
            writer.write(settings.toString());
        } catch (IOException e) {
            Log.e("SettingsHelper", "Could not write the settings", e);
        }
    }
}

/*
 * Keeps one loaded configuration in memory: its sites, its parses, its flag strings, and the first
 * site and parse as the selection. load does the fetch and parse on the calling thread, then hands
 * the object to parseConfig. parseConfig refills the lists and stores the JSON in Config. Every
 * outcome goes back to the caller by posting a task that holds the callback to the main thread.
 */
package app.model;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Parse;
import com.fongmi.android.tv.bean.Site;
import com.github.catvod.utils.Storage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import gb.Callback;

public class Model {
    private static final Gson gson = new Gson();

    public final Config config = new Config();
    public final ArrayList<Site> entries = new ArrayList<>();
    public final ArrayList<Parse> items = new ArrayList<>();
    public final ArrayList<String> records = new ArrayList<>();
    public Site site;
    public Parse parse;
    public boolean ready;

    /**
     * Builds a new list of the parses whose type matches, in their stored order; with types 1, 0
     * and 1, a call with 1 gives two items.
     */
    public ArrayList<Parse> itemsAt(int type) {
        ArrayList<Parse> list = new ArrayList<>();
        for (Parse item : items) if (item.type == type) list.add(item);
        return list;
    }

    public void reset() {
        entries.clear();
        items.clear();
        records.clear();
        site = null;
        parse = null;
        ready = false;
    }

    public void load(Callback callback) {
        String text;
        // try-with-resources closes the stream; any failure, such as a URL with no protocol, posts
        // an ErrorTask with code 0 and stops.
        try (InputStream in = new URL(config.getUrl()).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            App.post(new ErrorTask(callback, e, 0));
            return;
        }
        JsonObject object;
        try {
            object = Storage.parseJson(text).getAsJsonObject();
        } catch (Exception e) {
            App.post(new ErrorTask(callback, e, 1));
            return;
        }
        parseConfig(object, callback);
    }

    public void parseConfig(JsonObject object, Callback callback) {
        // This check runs before reset, so a reply that carries "msg" leaves the lists loaded
        // earlier untouched.
        if (object.has("msg")) {
            App.post(new JsonErrorTask(callback, object, 0));
            return;
        }
        try {
            reset();
            fill(entries, object.get("sites"), Site.class);
            fill(items, object.get("parses"), Parse.class);
            fill(records, object.get("flags"), String.class);
            site = entries.isEmpty() ? null : entries.get(0);
            parse = items.isEmpty() ? null : items.get(0);
            ready = true;
            // The JSON is stored only after all three lists fill, so a throw partway through keeps
            // the old JSON and leaves ready false.
            config.setJson(object.toString());
            App.post(new BackupTask(callback, 1));
        } catch (Exception e) {
            App.post(new ErrorTask(callback, e, 1));
        }
    }

    private static <T> void fill(List<T> list, JsonElement array, Class<T> type) {
        // A missing key adds nothing; a value that is not an array throws, and parseConfig reports
        // that with code 1.
        if (array == null) return;
        for (JsonElement element : array.getAsJsonArray()) list.add(gson.fromJson(element, type));
    }
}

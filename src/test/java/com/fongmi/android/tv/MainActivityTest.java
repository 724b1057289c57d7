/*
 * Drives MainActivity end to end. Each test starts the activity and clicks buttons. It then waits
 * for the single background thread and the main looper. It checks the text view, the shared Model
 * and the files in the app's folders. Model is a shared instance, so setUp resets it before each
 * test.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fongmi.android.wykk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import app.model.Instances;
import app.model.Model;

/**
 * Starts the app as a user does: Robolectric creates App from the manifest and opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two sites, three parses with types 1, 0 and 1, and one flag. So itemsAt(1) yields two, and
     * the first site and parse are a and p.
     */
    public static final String CONFIG = "{\"sites\":[{\"key\":\"a\",\"name\":\"A\"},{\"key\":\"b\",\"name\":\"B\"}],"
            + "\"parses\":[{\"name\":\"p\",\"type\":1,\"url\":\"u\"},{\"name\":\"q\",\"type\":0,\"url\":\"v\"},"
            + "{\"name\":\"r\",\"type\":1,\"url\":\"w\"}],\"flags\":[\"f\"]}";

    /**
     * Shared with the activity through Instances, so reset before every test.
     */
    private final Model model = Instances.sourceInstance;
    private MainActivity activity;

    @Before
    public void setUp() {
        model.reset();
    }

    private String start() throws InterruptedException {
        // setup runs onCreate, which queues the start-up load; drain then waits for that load.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return drain();
    }

    // Waits for the background tasks, then runs what they posted to the main looper.
    private String drain() throws InterruptedException {
        // The executor has one thread, so this latch task runs only after every task queued before
        // it has finished.
        CountDownLatch latch = new CountDownLatch(1);
        App.execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        // Then runs the callbacks those tasks posted to the main looper, which write the text
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    private String click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return drain();
    }

    private String load(String url) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.url)).setText(url);
        return click(R.id.load);
    }

    private File write(String name, String text) throws IOException {
        File file = new File(App.instance.getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private String text(int resId, String arg) {
        return App.instance.getString(resId, arg);
    }

    @Test
    public void startsAppAndShowsCallbackText() throws Exception {
        String shown = start();
        // App.instance must be the application that Robolectric built, set in its onCreate.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        // No URL yet: the start's load reports the fetch error.
        assertTrue(shown, shown.startsWith(text(R.string.error_config_get, "no protocol")));
    }

    @Test
    public void loadsConfigFreshThenFromCache() throws Exception {
        File file = write("config.json", CONFIG);
        start();
        // A file URI loads like any other URL; the checks below follow from CONFIG.
        assertEquals("Done", load(file.toURI().toString()));
        assertEquals(2, model.entries.size());
        assertEquals(3, model.items.size());
        assertEquals(2, model.itemsAt(1).size());
        assertEquals("a", model.site.key);
        assertEquals("p", model.parse.name);
        assertEquals(List.of("f"), model.records);
        assertTrue(model.ready);

        // With the file deleted, Done on restart shows that the start-up load used the stored
        // JSON, and the field shows the saved URL.
        file.delete();
        model.reset();
        assertEquals("Done", start());
        assertEquals(2, model.entries.size());
        assertEquals(file.toURI().toString(), ((EditText) activity.findViewById(R.id.url)).getText().toString());
    }

    @Test
    public void configErrorsShowTheirTexts() throws Exception {
        start();
        File missing = new File(App.instance.getFilesDir(), "missing.json");
        // The fetch error for a missing file carries its path in the message.
        assertTrue(load(missing.toURI().toString()).startsWith(text(R.string.error_config_get, missing.getPath())));
        // The empty URL differs from the saved one, so setUrl also drops the cached JSON.
        assertTrue(load("").startsWith(text(R.string.error_config_get, "no protocol")));
        String parseError = load(write("bad.json", "not json").toURI().toString());
        assertTrue(parseError, parseError.startsWith(text(R.string.error_config_parse, "")));
        // No load has succeeded yet in this test, so ready is still false.
        assertFalse(model.ready);

        assertEquals("Done", load(write("config.json", CONFIG).toURI().toString()));
        // The msg reply shows its own text and keeps the two sites, because the msg check comes
        // before reset.
        assertEquals("closed", load(write("msg.json", "{\"msg\":\"closed\"}").toURI().toString()));
        assertEquals(2, model.entries.size());
    }

    @Test
    public void sizesAndClearsCache() throws Exception {
        start();
        File cache = App.instance.getCacheDir();
        File sub = new File(cache, "sub");
        sub.mkdirs();
        // 1048576 plus 524288 bytes is 1.5 MiB, shown as 1.5 MB; the file in the subfolder shows
        // that the size counts nested folders.
        Files.write(new File(cache, "a").toPath(), new byte[1048576]);
        Files.write(new File(sub, "b").toPath(), new byte[524288]);
        assertEquals("1.5 MB", click(R.id.size));
        assertEquals("Done", click(R.id.clear));
        // clear removes the files and the subfolder but leaves the cache folder itself.
        assertEquals(0, cache.list().length);
        assertEquals("0 KB", click(R.id.size));
    }

    @Test
    public void backupKeepsFiveNewest() throws Exception {
        File config = write("config.json", CONFIG);
        start();
        load(config.toURI().toString());
        File files = App.instance.getFilesDir();
        // With no database the name stamps time 0; a folder there makes the zip fail, an error.
        new File(files, new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(0L) + ".tv.backup").mkdir();
        // The failed zip leaves the text view empty.
        assertEquals("", click(R.id.backup));

        // Creating the tv database gives the backup its tv entry and a name other than the blocked
        // one.
        App.instance.openOrCreateDatabase("tv", 0, null).close();
        // Seven older backups, ending 1 to 7, so the new backup makes eight.
        for (int i = 1; i <= 7; i++) new File(files, "20200101000" + i + ".tv.backup").createNewFile();

        String path = click(R.id.backup);
        assertTrue(path, path.endsWith(".tv.backup"));
        try (ZipFile zip = new ZipFile(path)) {
            List<String> names = new ArrayList<>();
            zip.stream().forEach(entry -> names.add(entry.getName()));
            // The zip must hold the database as tv and the preferences as tv-pref.
            assertTrue(names.toString(), names.containsAll(List.of("tv", "tv-pref")));
            String pref = new String(zip.getInputStream(zip.getEntry("tv-pref")).readAllBytes(), StandardCharsets.UTF_8);
            // The saved URL holds the config file's name, so finding it proves the preferences
            // were packed.
            assertTrue(pref, pref.contains(config.getName()));
        }
        // The three oldest names, ending 1 to 3, are gone. Four old backups and the new one
        // remain, and the new name sorts last.
        List<String> left = new ArrayList<>(Arrays.asList(files.list((dir, name) -> name.endsWith(".tv.backup"))));
        Collections.sort(left);
        assertEquals(List.of("202001010004.tv.backup", "202001010005.tv.backup", "202001010006.tv.backup",
                "202001010007.tv.backup", new File(path).getName()), left);
    }
}

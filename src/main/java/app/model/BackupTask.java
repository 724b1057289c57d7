/*
 * Performs one of several cache, backup or callback jobs, picked by taskType when run. Types 0 and
 * 2 report an empty error and type 1 reports done. Type 3 measures the cache and posts the
 * formatted size, and type 4 clears the cache and then posts a type 1 task. Any other type copies
 * the database files and preferences into the backup folder, zips that folder into a timestamped
 * file, trims old backups and posts a BackupDoneTask. A zip failure posts a type 0 task, so the
 * callback hears of it through this same class.
 */
package app.model;

import com.fongmi.android.tv.App;
import com.github.catvod.utils.Storage;
import com.google.gson.Gson;

import fn.FileUtil;

import gb.Callback;

import hc.SizeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.zip.ZipOutputStream;

import kc.BackupDoneTask;

public final class BackupTask implements Runnable {
    /**
     * Values 0 to 4 pick a short job; any other value runs the full backup.
     */
    public final int taskType;
    /**
     * For type 3 this must be a SizeCallback or the cast throws; type 4 tolerates null, while
     * types 0 to 2 call it directly.
     */
    public final Callback cb;

    public BackupTask(Callback callback, int i) {
        this.taskType = i;
        this.cb = callback;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.cb.error("");
                return;
            case 1:
                this.cb.done();
                return;
            case 2:
                this.cb.error("");
                return;
            case 3:
                long size = FileUtil.getSize(Storage.cache());
                // A size of zero skips the log step, where log10(0) would give negative infinity;
                // an empty cache reads as "0 KB".
                String text = "0 KB";
                if (size > 0) {
                    String[] units = {"bytes", "KB", "MB", "GB", "TB"};
                    // unit is floor(log base 1024 of size). For example, 1,572,864 bytes gives
                    // 2.06, so unit 2 and the text "1.5 MB". The index stays within units for sizes
                    // below 1024^5.
                    int unit = (int) (Math.log10(size) / Math.log10(1024.0));
                    text = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, unit)) + " " + units[unit];
                }
                // MessageTask type 1 hands the text to the callback's message method on whichever
                // thread App.post targets.
                App.post(new MessageTask((SizeCallback) this.cb, text, 1));
                return;
            case 4:
                Storage.clear(Storage.cache());
                // Clearing runs on the current thread; the done notice is posted only when a
                // callback exists.
                if (this.cb != null) {
                    App.post(new BackupTask(this.cb, 1));
                    return;
                }
                return;
            default:
                File folder = Storage.backup();
                // Without the backup folder the task ends quietly and posts nothing.
                if (folder.exists()) {
                    // SQLite keeps recent writes in the -wal file and shared state in the -shm
                    // file, so each is copied alongside the main file when present.
                    File database = App.instance.getDatabasePath("tv").getAbsoluteFile();
                    File wal = App.instance.getDatabasePath("tv-wal").getAbsoluteFile();
                    File shm = App.instance.getDatabasePath("tv-shm").getAbsoluteFile();
                    if (database.exists()) {
                        Storage.copy(database, new File(folder, database.getName()));
                    }
                    if (wal.exists()) {
                        Storage.copy(wal, new File(folder, wal.getName()));
                    }
                    if (shm.exists()) {
                        Storage.copy(shm, new File(folder, shm.getName()));
                    }
                    // Preferences are written as a Gson JSON object to tv-pref inside the same
                    // folder, so the zip carries them too.
                    Storage.write(new File(folder, "tv-pref"), new Gson().toJson(Storage.prefs().getAll()).getBytes());

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                    File databaseCopy = new File(folder, database.getName());
                    String timestampStr = "";

                    try {
                        // The name prefix is the copied database's modification time to the
                        // minute, as 12 digits; a missing copy gives lastModified 0, which formats
                        // as the epoch rather than throwing.
                        timestampStr = dateFormat.format(databaseCopy.lastModified());
                    } catch (Exception e) {
                    }
                    File backup = new File(Storage.files(), timestampStr + ".tv.backup");
                    // A zip failure deletes the broken file and reports an error; nothing is pruned.
                    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(backup))) {
                        // The resource block closes the stream before pruning starts, so the new
                        // archive is complete by the time the folder is listed.
                        FileUtil.zip("", folder, zos);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        backup.delete();
                        // Posts the type 0 branch, which reports an empty error message.
                        App.post(new BackupTask(this.cb, 0));
                        return;
                    }

                    // Keep only the five newest backups.
                    ArrayList<File> backups = new ArrayList<File>();
                    for (File backupFile : Storage.list(Storage.files())) {
                        if (backupFile.getAbsolutePath().endsWith("tv.backup")) {
                            backups.add(backupFile);
                        }
                    }
                    int count = backups.size();
                    if (count - 5 > 0) {
                        // File sorts by path text, and these names share one folder and start with
                        // the 12-digit timestamp, so the oldest come first; with 7 backups the
                        // loop deletes indices 0 and 1.
                        Collections.sort(backups);
                        for (int n = 0; n < count - 5; n++) {
                            if (backups.get(n).exists()) {
                                backups.get(n).delete();
                            }
                        }
                    }
                    // The callback receives the new archive through BackupDoneTask.
                    App.post(new BackupDoneTask(this.cb, backup));
                } else {
                    return;
                }
                break;
        }
    }
}

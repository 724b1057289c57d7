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
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipOutputStream;

import kc.BackupDoneTask;

public final class BackupTask implements Runnable {
    public final int taskType;
    public final Callback cb;

    public BackupTask(Callback callback, int i) {
        this.taskType = i;
        this.cb = callback;
    }

    @Override
    public final void run() {
        // Types 0 and 2 report an empty error, 1 signals done, 3 reports a size and 4 clears and
        // then signals done. Any other value writes a backup.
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
                String text = "0 KB";
                if (size > 0) {
                    String[] ss = {"bytes", "KB", "MB", "GB", "TB"};
                    // unit is floor(log base 1024 of size). For example, 1,572,864 bytes gives
                    // 2.06, so unit 2 and the text "1.5 MB". The index stays within ss for sizes
                    // below 1024^5.
                    int unit = (int) (Math.log10((double) size) / Math.log10(1024.0));
                    text = new DecimalFormat("#,##0.#").format(((double) size) / Math.pow(1024.0, (double) unit)) + " " + ss[unit];
                }
                // The result is posted back through App.post. cb must be a SizeCallback or the
                // cast throws ClassCastException.
                App.post(new MessageTask((SizeCallback) this.cb, text, 1));
                return;
            case 4:
                Storage.clear(Storage.cache());
                // With no callback, clearing still happens but nothing is reported.
                if (this.cb != null) {
                    App.post(new BackupTask(this.cb, 1));
                    return;
                }
                return;
            default:
                File file = Storage.backup();
                // When the directory is missing, nothing is written and the callback is never
                // called.
                if (file.exists()) {
                    // The SQLite database is copied together with its -wal and -shm files so the
                    // copy includes pending writes. Each file is copied only if it exists.
                    File database = App.instance.getDatabasePath("tv").getAbsoluteFile();
                    File database2 = App.instance.getDatabasePath("tv-wal").getAbsoluteFile();
                    File database3 = App.instance.getDatabasePath("tv-shm").getAbsoluteFile();
                    if (database.exists()) {
                        Storage.copy(database, new File(file, database.getName()));
                    }
                    if (database2.exists()) {
                        Storage.copy(database2, new File(file, database2.getName()));
                    }
                    if (database3.exists()) {
                        Storage.copy(database3, new File(file, database3.getName()));
                    }
                    // Shared preferences are stored next to the database as JSON.
                    Storage.write(new File(file, "tv-pref"), new Gson().toJson(Storage.prefs().getAll()).getBytes());

                    Locale locale = Locale.getDefault();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", locale);
                    // The timestamp comes from the copied database's modification time. If
                    // formatting fails, the name is just ".tv.backup".
                    File backup2 = new File(file, database.getName());
                    String timestampStr = "";

                    try {
                        timestampStr = dateFormat.format(backup2.lastModified());
                    } catch (Exception e) {
                    }
                    // The file name is a 12-digit yyyyMMddHHmm stamp followed by ".tv.backup",
                    // which the pruning filter below matches.
                    File backup3 = new File(Storage.files(), timestampStr + ".tv.backup");
                    // A zip failure deletes the broken file and reports an error; nothing is pruned.
                    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(backup3))) {
                        FileUtil.zip("", file, zos);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        backup3.delete();
                        App.post(new BackupTask(this.cb, 0));
                        return;
                    }

                    // Keep only the five newest backups.
                    ArrayList<File> backups = new ArrayList<File>();
                    for (File backupFile : (List<File>) Storage.list(Storage.files())) {
                        if (backupFile.getAbsolutePath().endsWith("tv.backup")) {
                            backups.add(backupFile);
                        }
                    }
                    int count = backups.size();
                    // File sorting compares paths. Equal-length timestamp names in one directory
                    // therefore sort oldest first. For example, 7 backups means the 2 oldest are
                    // deleted.
                    if (count - 5 > 0) {
                        Collections.sort(backups);
                        for (int n = 0; n < count - 5; n++) {
                            if (((File) backups.get(n)).exists()) {
                                ((File) backups.get(n)).delete();
                            }
                        }
                    }
                    App.post(new BackupDoneTask(this.cb, backup3));
                } else {
                    return;
                }
                break;
        }
    }
}

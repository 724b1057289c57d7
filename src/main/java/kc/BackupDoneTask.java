/*
 * When run, reports a finished backup by passing the file's absolute path to the callback's
 * message hook.
 */
package kc;

import java.io.File;

import gb.Callback;

public final class BackupDoneTask implements Runnable {
    public final Callback callback;
    public final File file;

    public BackupDoneTask(Callback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        callback.message(file.getAbsolutePath());
    }
}

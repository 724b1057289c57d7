/*
 * Delivers a config error to a callback, using ResUtil.getError to combine a string resource with
 * the throwable. Types 0 and 2 use error_config_get, while type 1 and every other value use
 * error_config_parse.
 */
package app.model;

import com.fongmi.android.wykk.R;

import ew.ResUtil;

import gb.Callback;

public final class ErrorTask implements Runnable {
    public final int taskType;
    /**
     * Must be non-null, since every branch calls it.
     */
    public final Callback callback;
    public final Throwable error;

    public ErrorTask(Callback callback, Throwable th, int i) {
        this.taskType = i;
        this.callback = callback;
        this.error = th;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                callback.error(ResUtil.getError(R.string.error_config_get, error));
                return;
            case 1:
                callback.error(ResUtil.getError(R.string.error_config_parse, error));
                return;
            case 2:
                callback.error(ResUtil.getError(R.string.error_config_get, error));
                return;
            default:
                callback.error(ResUtil.getError(R.string.error_config_parse, error));
                return;
        }
    }
}

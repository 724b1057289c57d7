/*
 * Loads a Model's config on whichever thread runs it. Type 0 parses the config's stored JSON
 * straight away when that JSON is non-empty and marked as cache, and otherwise calls load. Every
 * other type always calls load.
 */
package app.model;

import android.text.TextUtils;

import com.github.catvod.utils.Storage;

import gb.Callback;

public final class CacheLoadTask implements Runnable {
    public final int taskType;

    public final Model loader;

    public final Callback callback;

    public CacheLoadTask(Model model, Callback callback, int i) {
        this.taskType = i;
        this.loader = model;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                if (!TextUtils.isEmpty(loader.config.getJson()) && loader.config.isCache()) {
                    // Gson's getAsJsonObject throws if the stored JSON is not an object.
                    loader.parseConfig(Storage.parseJson(loader.config.getJson()).getAsJsonObject(), callback);
                    return;
                }
                loader.load(callback);
                return;
            }
            default:
                loader.load(this.callback);
                return;
        }
    }
}

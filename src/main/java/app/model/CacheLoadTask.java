package app.model;

import android.text.TextUtils;

import com.github.catvod.utils.Storage;

import gb.Callback;

/**
 * taskType 0 prefers the cached JSON config. Every other value always calls load().
 */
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
                Model model = this.loader;
                boolean flag = TextUtils.isEmpty(model.config.getJson());
                Callback callback = this.callback;
                // The cache is used only when the stored JSON is non-empty and the config is
                // marked as cached. Otherwise it falls through to a fresh load.
                if (!flag && model.config.isCache()) {
                    model.parseConfig(Storage.parseJson(model.config.getJson()).getAsJsonObject(), callback);
                    return;
                }
                model.load(callback);
                return;
            }
            default:
                loader.load(this.callback);
                return;
        }
    }
}

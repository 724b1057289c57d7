package com.fongmi.android.tv.bean;

import com.github.catvod.utils.Storage;

/**
 * The config's URL, its JSON and the cached flag, kept in the app's preferences.
 */
public class Config {
    public String getUrl() {
        return Storage.prefs().getString("url", "");
    }

    // A different URL drops the cached JSON.
    public void setUrl(String url) {
        if (url.equals(getUrl())) return;
        Storage.prefs().edit().putString("url", url).remove("json").remove("cache").apply();
    }

    public String getJson() {
        return Storage.prefs().getString("json", "");
    }

    public void setJson(String json) {
        Storage.prefs().edit().putString("json", json).putBoolean("cache", true).apply();
    }

    public boolean isCache() {
        return Storage.prefs().getBoolean("cache", false);
    }
}

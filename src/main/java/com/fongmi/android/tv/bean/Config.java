package com.fongmi.android.tv.bean;

import com.github.catvod.utils.a_2;

/**
 * The config's URL, its JSON and the cached flag, kept in the app's preferences.
 */
public class Config {
    public String getUrl() {
        return a_2.am().getString("url", "");
    }

    // A different URL drops the cached JSON.
    public void setUrl(String url) {
        if (url.equals(getUrl())) return;
        a_2.am().edit().putString("url", url).remove("json").remove("cache").apply();
    }

    public String getJson() {
        return a_2.am().getString("json", "");
    }

    public void setJson(String json) {
        a_2.am().edit().putString("json", json).putBoolean("cache", true).apply();
    }

    public boolean isCache() {
        return a_2.am().getBoolean("cache", false);
    }
}

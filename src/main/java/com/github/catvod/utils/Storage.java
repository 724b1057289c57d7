/*
 * Static file and preference helpers rooted in App.instance, so they work only after the
 * application is created. copy and write turn IOException into UncheckedIOException, so callers
 * need no checked handling. prefs and parseJson wrap the default shared preferences and Gson's
 * parser.
 */
package com.github.catvod.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Storage {
    // The cache folder.
    public static File cache() {
        return App.instance.getCacheDir();
    }

    // Deletes what a folder holds, recursively.
    public static void clear(File dir) {
        // Children are deleted first, so each subfolder is already empty when it is deleted; the
        // folder passed in is kept.
        for (File file : list(dir)) {
            if (file.isDirectory()) clear(file);
            file.delete();
        }
    }

    // The folder backups are written to.
    public static File files() {
        return App.instance.getFilesDir();
    }

    // The folder a backup gathers its files in.
    public static File backup() {
        File dir = new File(files(), "backup");
        // Created on each call if absent; a failed mkdirs goes unreported.
        dir.mkdirs();
        return dir;
    }

    public static void copy(File in, File out) {
        try {
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void write(File file, byte[] data) {
        try {
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    public static List<File> list(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-folder or an I/O error; that case becomes an empty
        // list, and the caller may change the returned copy.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    public static JsonElement parseJson(String text) {
        return JsonParser.parseString(text);
    }
}

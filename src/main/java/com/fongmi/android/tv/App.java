/*
 * The Application subclass publishes itself as a static instance when created, and offers two
 * runners. post queues work on the main looper. execute queues work on one background thread, so
 * tasks run one at a time in the order they are submitted.
 */
package com.fongmi.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {
    public static App instance;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

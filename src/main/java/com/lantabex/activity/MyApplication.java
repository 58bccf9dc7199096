package com.lantabex.activity;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.AppInitTask;
import app.config.AppConfig;
import data.ApiClient;

/**
 * The app's process start: off the main thread it starts analytics, push and ads (AppInitTask 0, when the stored
 * config has ads on) and opens the database (AppInitTask 1).
 */
public class MyApplication extends Application {

    public static final int NONE = 0;

    /** Set once the database has been opened (created or upgraded) at start. */
    public final AtomicBoolean databaseReady = new AtomicBoolean(false);
    /** Cleared when the database could not be opened at start. */
    public final AtomicBoolean databaseHealthy = new AtomicBoolean(true);

    @Override
    public void onCreate() {
        super.onCreate();
        // The ads switch of the config stored at an earlier start, which AppInitTask 0 reads.
        AppConfig.isAdsEnabled = new ApiClient(this).getBoolean("is_ads");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AppInitTask(this, 0));
        executor.execute(new AppInitTask(this, 1));
        executor.shutdown();
    }
}

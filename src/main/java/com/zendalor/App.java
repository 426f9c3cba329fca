package com.zendalor;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zendalor.di.AppComponent;
import com.zendalor.di.AppModule;
import com.zendalor.di.DaggerAppComponent;
import com.zendalor.utils.VendorConsentTask;
import com.zendalor.workers.ScheduleWorker;

import java.util.concurrent.TimeUnit;

/**
 * The application: holds the object graph and the executors, schedules the reminder worker and
 * starts the ad consent check. WorkManager initialises on demand through this class.
 */
public class App extends Application implements Configuration.Provider {

    private static AppComponent component;

    private static AppExecutors executors;

    /**
     * Null until onCreate has run.
     */
    public static AppComponent getComponent() {
        return component;
    }

    public static AppExecutors getExecutors() {
        return executors;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first: the consent task and the worker read it.
        component = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        executors = new AppExecutors();
        // Runs once a day; KEEP leaves an already queued request alone, so calling this on every
        // start does not reset its timing.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ScheduleWorker.class, 1, TimeUnit.DAYS)
                .addTag(ScheduleWorker.WORK_TAG)
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(ScheduleWorker.WORK_TAG, ExistingPeriodicWorkPolicy.KEEP, request);
        new VendorConsentTask().execute();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings; WorkManager reads them when it first initialises on demand.
        return new Configuration.Builder().build();
    }
}

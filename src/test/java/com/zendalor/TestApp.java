package com.zendalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalor.persistence.RoomDb;
import com.zendalor.utils.PackageHelper;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowChoreographer;

import scanservice.ScanService;

/**
 * The application under Robolectric (it picks Test + the manifest's application class): before App
 * starts, the scan service and ad consent settings are pointed at the scan service stand-in on
 * 127.0.0.1, and the database, package list, WorkManager and analytics events of an earlier test are dropped.
 */
public class TestApp extends App {

    public static ScanService service;

    @Override
    public void onCreate() {
        // Frames run only as a test advances the clock, so the app's endless animations end no idle().
        ShadowChoreographer.setPaused(true);
        try {
            // Kept in a static field: an app created later reuses the running server and its
            // address.
            if (service == null) {
                service = new ScanService(ScanService.SIGNATURES);
                service.start(0);
            }
            FirebaseAnalytics.EVENTS.clear();
            // Drops the earlier WorkManager, so the next one is built with this app's
            // configuration.
            WorkManagerImpl.setDelegate(null);
            // Each class needs a static field named "instance"; otherwise the start fails with
            // IllegalStateException.
            for (Class<?> singleton : new Class<?>[] {RoomDb.class, PackageHelper.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // Written before super.onCreate(), so App reads these addresses when it starts.
            Bundle metaData = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
            metaData.putString("com.zendalor.ScanServiceUrl", service.serviceUrl());
            metaData.putString("com.zendalor.AdConsentUrl", service.consentUrl());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** WorkManager only records the work here; the reminder test runs the worker itself. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The executor drops every command, so enqueued work is kept but never run.
        return new Configuration.Builder().setExecutor(command -> { }).build();
    }
}

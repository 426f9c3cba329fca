/*
 * Checks when MonitorShieldService is started or stopped without the user opening it: after boot
 * (through a JobScheduler job for BootRecoveryService), after the service is destroyed, and
 * through its stop broadcast. Each case reads the real-time protection flag in the component's
 * SettingsPreferences, which decides whether a start follows. Robolectric's shadows record
 * scheduled jobs and started services, and nextStartedService takes them off one at a time.
 */
package com.zendalor.services;

import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.zendalor.App;
import com.zendalor.prefs.SettingsPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The monitor service after a boot, after it is destroyed, and on the stop broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BootAndRestartTest {

    SettingsPreferences settings;

    @Before
    public void setUp() {
        settings = App.getComponent().getSettings();
    }

    @Test
    public void bootStartsTheMonitorOnlyWhenProtectionIsOn() {
        settings.setRealTimeScanEnabled(true);
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(100);
        List<JobInfo> jobs = ((JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // The boot receiver schedules exactly one job, and it names BootRecoveryService.
        assertEquals(1, jobs.size());
        assertEquals(BootRecoveryService.class.getName(), jobs.get(0).getService().getClassName());

        // The job runs the service's work.
        BootRecoveryService recovery = Robolectric.buildService(BootRecoveryService.class).create().get();
        recovery.onHandleWork(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MonitorShieldService.class.getName(), nextStartedService().getComponent().getClassName());

        settings.setRealTimeScanEnabled(false);
        recovery.onHandleWork(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // null means no start was queued: with protection off, the same work starts nothing.
        assertNull(nextStartedService());
    }

    @Test
    public void theDestroyedMonitorIsRestartedOnlyWhileProtectionIsOn() {
        settings.setRealTimeScanEnabled(true);
        // Destroying the service while protection is on must queue a new start of the same
        // service.
        Robolectric.buildService(MonitorShieldService.class).create().destroy();
        idle(100);
        assertEquals(MonitorShieldService.class.getName(), nextStartedService().getComponent().getClassName());

        settings.setRealTimeScanEnabled(false);
        Robolectric.buildService(MonitorShieldService.class).create().destroy();
        idle(100);
        assertNull(nextStartedService());
    }

    @Test
    public void theStickyStopBroadcastStopsTheMonitorEvenBeforeItIsCreated() {
        // The broadcast is sent before any service exists. Because it is sticky, the receiver the
        // service registers on create still gets it, and the service stops itself and leaves the
        // foreground.
        MonitorShieldService.sendStopBroadcast(context());
        idle(100);
        ServiceController<MonitorShieldService> monitor = Robolectric.buildService(MonitorShieldService.class).create();
        idle(100);
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
        assertTrue(shadowOf(monitor.get()).isForegroundStopped());
    }

    /**
     * Removes the returned intent from the shadow's list, so successive calls see successive
     * starts, and null means none are left.
     */
    static Intent nextStartedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}

/*
 * App enqueues ScheduleWorker as unique work while starting, since the tests read it without
 * enqueuing anything themselves. Each test rebuilds the worker the way WorkManager would, through
 * the app's worker factory and the enqueued work's id and tags. It then calls doWork directly and
 * looks for the reminder under notification id 1100 through the shadow NotificationManager.
 * Whether the reminder appears depends on the shared settings (terms accepted) and on the
 * notifications already showing.
 */
package com.zendalor.workers;

import static com.zendalor.TestSupport.context;
import static com.zendalor.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.prefs.SettingsPreferences;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily reminder: App schedules ScheduleWorker, which posts the "full scan" notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Field initialisers run per test, as JUnit makes a new instance for each test method.
     */
    final SettingsPreferences settings = App.getComponent().getSettings();
    final NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void theScheduledWorkerPostsTheFullScanReminder() throws Exception {
        // get() blocks on the ListenableFuture until WorkManager answers.
        List<WorkInfo> work = WorkManager.getInstance(context()).getWorkInfosForUniqueWork(ScheduleWorker.WORK_TAG).get();
        assertEquals(1, work.size());
        // The work is still waiting and has not run, so the reminder has not been posted yet.
        assertFalse(work.get(0).getState().isFinished());
        assertTrue(work.get(0).getTags().contains(ScheduleWorker.WORK_TAG));

        settings.acceptTerms();
        // The terms must be accepted first, or doWork posts nothing, as the next test shows.
        assertEquals(ListenableWorker.Result.success(), worker(work.get(0)).doWork());
        Notification reminder = shadowOf(notifications).getNotification(1100);
        FrameLayout shown = new FrameLayout(context());
        // contentView is a RemoteViews, and apply inflates it into a real view under a parent so
        // its texts can be read.
        shown.addView(reminder.contentView.apply(context(), shown));
        assertTrue(texts(shown).contains(context().getString(R.string.full_scan)));
        // From O on, a notification shows only on a channel the app has made (NotificationHelper's).
        assertNotNull(notifications.getNotificationChannel(reminder.getChannelId()));
    }

    @Test
    public void noReminderBeforeTheTermsOrOverAnotherNotification() throws Exception {
        WorkInfo work = WorkManager.getInstance(context()).getWorkInfosForUniqueWork(ScheduleWorker.WORK_TAG).get().get(0);
        // Before the terms are accepted, doWork leaves no reminder.
        worker(work).doWork();
        assertNull(shadowOf(notifications).getNotification(1100));

        settings.acceptTerms();
        // Any other active notification, here id 7, is enough for the worker to skip the reminder.
        notifications.notify(7, new Notification());
        worker(work).doWork();
        assertNull(shadowOf(notifications).getNotification(1100));
    }

    /** The worker as WorkManager makes it: through the app's worker factory, with the enqueued work's id and tags. */
    ScheduleWorker worker(WorkInfo work) {
        // One single-thread executor serves both as the background executor and behind the task
        // executor.
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerFactory factory = ((App) context().getApplicationContext()).getWorkManagerConfiguration().getWorkerFactory();
        // Run attempt 0, with no progress or foreground updater.
        WorkerParameters parameters = new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(), new WorkerParameters.RuntimeExtras(),
                0, executor, new WorkManagerTaskExecutor(executor), factory, null, null);
        // createWorkerWithDefaultFallback asks the factory first and builds the class by
        // reflection only if the factory returns null.
        return (ScheduleWorker) factory.createWorkerWithDefaultFallback(context(), ScheduleWorker.class.getName(), parameters);
    }
}

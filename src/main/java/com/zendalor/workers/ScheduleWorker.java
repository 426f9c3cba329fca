/*
 * Runs as a WorkManager job that shows a full-scan notification under id 1100, but only when the
 * helper reports no active notifications and the settings say terms were accepted; otherwise it
 * does nothing and still reports success.
 */
package com.zendalor.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zendalor.App;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.utils.NotificationHelper;

public class ScheduleWorker extends Worker {

  public static String WORK_TAG = "schedule_work_tag";

  public ScheduleWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public ListenableWorker.Result doWork() {
    try {

      SettingsPreferences settingsPreferences = App.getComponent().getSettings();

      NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());

      // The active-notification check comes first, so a notification already showing blocks
      // another one, and a null settings object skips posting instead of throwing.
      if (!notificationHelper.hasActiveNotifications()
          && settingsPreferences != null
          && settingsPreferences.isTermsAccepted()) {
        notificationHelper.showNotification(
            1100,
            notificationHelper.buildFullScanNotification());
      }

      return ListenableWorker.Result.success();
    } catch (Exception e) {
      e.printStackTrace();

      return ListenableWorker.Result.failure();
    }
  }
}

/*
 * Hands the boot-completed broadcast to a background job, which restarts real-time monitoring only
 * if it is enabled in settings.
 */
package com.zendalor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendalor.services.BootRecoveryService;

import timber.log.Timber;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("@@@ ACTION_BOOT_COMPLETED RECEIVER");
        // Any other action is only logged above.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            BootRecoveryService.enqueueWork(context, intent);
        }
    }
}

/*
 * Asks for external-storage write permission and runs a stored Action once it is granted.
 * requestStoragePermission saves the callback, then either returns true when the permission is
 * already granted, leaving the caller to proceed, or requests it under code 10. The activity must
 * pass its result to handlePermissionResult, which runs the callback 300 ms after a grant. Each
 * denial records a settings flag, and from the second denial on the user also sees a toast and is
 * sent to this app's system settings.
 */
package com.zendalor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;

public class PermissionHelper
{

    private Activity activity;

    /**
     * Read by PermissionRetryTask when the delayed grant path fires.
     */
    Action callback;

    public PermissionHelper(Activity activity)
    {
        this.activity = activity;
    }

    public void handlePermissionResult(int requestCodes, String[] permissions, int[] grantResults)
    {
        switch (requestCodes)
        {
            case 10:
                // An empty result array, as when the request is cancelled, takes the denial path.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The Handler binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    Handler h = new Handler();
                    h.postDelayed(new PermissionRetryTask(this), 300);
                }
                else
                {
                    if (App.getComponent().getSettings().isPermissionDenied())
                    {
                        Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                    App.getComponent().getSettings().denyPermission();
                }
                break;
        }
    }

    public boolean requestStoragePermission(Action callback)
    {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            return false;
        }
        return true;
    }
}

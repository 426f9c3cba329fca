package com.zendalor.ui.scanresult;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zendalor.antivirus.mobile.R;
import com.zendalor.dialog.VirusDetectedDialog;
import com.zendalor.utils.Action;
import com.zendalor.wrapper.model.AppInfoParcel;

/**
 * Shows the virus-detected dialog for a package found by real-time protection; Uninstall opens the
 * system uninstaller, and dismissing the dialog closes this screen.
 */
public class ScanResultActivity extends AppCompatActivity
        implements Action, VirusDetectedDialog.DismissCallback {

    /**
     * Key written by launch and read back in onCreate.
     */
    static final String EXTRA_RESULT = "extra_scan_result";

    VirusDetectedDialog dialog;
    String packageName;

    /**
     * Started from the monitor service, so it opens in a new task.
     */
    public static void launch(Context context, AppInfoParcel result) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        // Needed because the caller may be a service rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_RESULT, result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not checked for null: the screen expects to be started through launch, which always puts
        // the extra.
        AppInfoParcel result = getIntent().getParcelableExtra(EXTRA_RESULT);
        packageName = result.getPackageName();

        dialog = new VirusDetectedDialog(this);
        // The package name stands in as the title if the app is already gone.
        dialog.setTitle(packageName);
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // Both icon and label come from the same lookup; if it fails neither is set and the
            // earlier title stays.
            dialog.setIcon(pm.getApplicationIcon(appInfo))
                    .setTitle(pm.getApplicationLabel(appInfo).toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Set after the lookup, so the description appears whether or not the app was found.
        dialog.setDescription(result.getVirusName());
        dialog.setUninstallText(R.string.action_uninstall);
        dialog.setUninstallAction(this);
        dialog.show(this);
    }

    /**
     * Uninstall button: opens the system uninstaller for the package, then closes the dialog.
     */
    @Override
    public void call() {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // ACTION_DELETE takes the package as a package: URI, with the name appended as is.
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
        // Dismissing here also finishes this screen through onDismiss.
        dialog.dismiss();
    }

    @Override
    public void onDismiss() {
        // Any way the dialog closes ends the activity, so no empty screen is left behind.
        finish();
    }
}

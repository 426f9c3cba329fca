/*
 * Base receiver that pulls the package name out of a removal broadcast and passes it to a subclass
 * hook. Null intents, other actions and empty names are dropped.
 */
package com.zendalor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class PackageRemovedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (null == intent) {
                return;
            }
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                // For a URI like package:com.example.app the scheme-specific part is
                // com.example.app. A missing data URI throws, and the catch below absorbs it.
                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName)) {
                    onPackageRemoved(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * called when installed package removed
     *
     * @param packageName package name
     */
    public abstract void onPackageRemoved(String packageName);
}

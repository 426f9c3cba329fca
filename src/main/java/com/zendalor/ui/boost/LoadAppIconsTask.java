/*
 * Runs on the worker executor and collects icons of up to seven user-installed apps for the boost
 * menu. Packages come from PackageHelper. It skips system and updated-system apps, package names
 * containing "android" or "google", and this app itself. A non-empty list goes to showIcons; an
 * empty one marks "boots" done and calls onBootsStarted instead. A detached view gets neither.
 */
package com.zendalor.ui.boost;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.zendalor.App;
import com.zendalor.utils.PackageHelper;

import java.util.ArrayList;
import java.util.List;

class LoadAppIconsTask implements Runnable {
    final BoostPresenter presenter;

    LoadAppIconsTask(BoostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        try {
            List<Drawable> displayIcons = new ArrayList<>();
            List<PackageInfo> packages = PackageHelper.getInstance().getPackages();
            for (PackageInfo packageInfo : packages) {
                //exclude system apps
                if ((packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                    // Substring tests, so "com.google.maps" and any name with "android" anywhere
                    // in it are both dropped.
                    if (!packageInfo.applicationInfo.packageName.contains("android")
                            && !packageInfo.applicationInfo.packageName.contains("google")
                            //do not show current package in boots
                            && !packageInfo.applicationInfo.packageName.equals(App.getComponent().getContext().getPackageName())) {
                        displayIcons.add(packageInfo.applicationInfo.loadIcon(App.getComponent().getContext().getPackageManager()));
                    }
                }
                // Checked after every package, including skipped ones, so the loop stops as soon
                // as the seventh icon is added.
                if (displayIcons.size() >= 7) {
                    //show maximum 7 icons
                    break;
                }

            }

            //there are  user apps on device
            if (displayIcons.size() > 0) {
                //show only if allowed
                if (presenter.isViewAttached()) {
                    // The list is dropped if the view detached during the scan.
                    presenter.getView()
                            .showIcons(displayIcons);
                }
            } else {
                //start boots
                if (presenter.isViewAttached()) {
                    // No qualifying apps means no menu to show, so the result screen opens
                    // directly.
                    App.getComponent().getSettings().markDone("boots");
                    presenter.getView().onBootsStarted();
                }
            }

        } catch (Exception e) {
            // Any exception ends the task after printing the trace, and the view receives neither
            // callback.
            e.printStackTrace();
        }
    }
}

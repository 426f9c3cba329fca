/*
 * Returns the installed non-system apps, leaving out the calling app itself. If listing fails, the
 * error is printed and the list comes back empty.
 */
package app.scanner

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

internal suspend fun Context?.loadInstalledPackages(): List<ApplicationInfo> {
    val installedApps = mutableListOf<ApplicationInfo>()
    try {
        installedApps.addAll(ApkScanUtils.getInstalledApplications(this, PackageManager.GET_META_DATA))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val filteredList = mutableListOf<ApplicationInfo>()
    for (app in installedApps) {
        if (!SystemAppChecker.isSystemApp(app)) {
            // A null receiver throws here once any non-system app is found.
            if (app.packageName == this!!.packageName) {
                continue
            }
            filteredList.add(app)
        }
    }
    return filteredList
}

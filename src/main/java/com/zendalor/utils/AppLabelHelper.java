package com.zendalor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers for sizes, drawables, app labels, running services and the network.
 */
public class AppLabelHelper
{
    public static int dpToPx(Context context, int dp)
    {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 3 dp at 1.5 gives
        // 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Drawable createColorDrawable(int color)
    {
        return new ColorDrawable(color);
    }

    /**
     * True when a service of the given class runs in this app.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; on newer Android versions the list
        // holds only this app's own.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (serviceClass.getName().equals(info.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network counts as offline, and a network that is present must also be
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Same as isNetworkAvailable; false makes the scan report "no_internet_error".
     */
    public static boolean isAvailable(Context context)
    {
        return isNetworkAvailable(context);
    }

    public static CharSequence getLabel(Context context, PackageInfo packageInfo)
    {
        // Needs applicationInfo to be set on the PackageInfo.
        return packageInfo.applicationInfo.loadLabel(context.getPackageManager());
    }

    /**
     * Returns the card tagged with the package name or file path, or null when none is.
     */
    public static View findViewForPackage(ViewGroup container, String tag)
    {
        // Tags are compared with equals, and the container itself is checked as well as its
        // children.
        return container.findViewWithTag(tag);
    }
}

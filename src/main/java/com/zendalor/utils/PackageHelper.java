/*
 * Holds the installed-package list for the whole process and creates itself lazily through
 * double-checked locking on a volatile instance. The list is fetched with meta-data on first need
 * and never reloaded, so getPackages and getPackageInfo do not see packages installed later.
 * isInstalled and getAppInfo query PackageManager directly instead.
 */
package com.zendalor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.packages.PackageUtils;

import com.zendalor.App;

import java.util.List;

public class PackageHelper
{
    private List<PackageInfo> packages;

    private static volatile PackageHelper instance;



    private PackageHelper()
    {
        getPackages();
    }

    public static PackageHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (PackageHelper.class)
            {
                if (instance == null)
                {
                    // The volatile field makes the fully constructed helper visible to threads
                    // that skip the lock.
                    instance = new PackageHelper();
                    // The constructor has already cached the list, so this call returns it without
                    // a new query.
                    instance.getPackages();
                }
            }
        }
        return instance;
    }

    public ApplicationInfo getAppInfo(Context context, String packageName)
    {
        try
        {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // Null means the package is not installed or not visible to this app.
        return null;
    }

    public PackageInfo getPackageInfo(String packageName)
    {
        if (this.packages == null)
        {
            this.packages = PackageUtils.getInstalledPackages(App.getComponent().getContext(), PackageManager.GET_META_DATA);
        }
        // Linear search: packageName must not be null, and null is returned when no entry matches.
        for(int i = 0; i < this.packages.size(); i++)
        {
            if(packageName.equals(this.packages.get(i).applicationInfo.packageName))
            {
                return this.packages.get(i);
            }
        }
        return null;
    }


    public boolean isInstalled(String packageName, PackageManager packageManager)
    {
        boolean found;

        try
        {
            packageManager.getPackageInfo(packageName, 0);

            found = true;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            found = false;
        }

        return found;
    }

    public List<PackageInfo> getPackages()
    {
        if (packages == null)
        {
            packages = PackageUtils.getInstalledPackages(App.getComponent().getContext(), PackageManager.GET_META_DATA);
        }
        return packages;
    }

}

/*
 * Background task that asks ApkScanner for the files it matches under the external storage root,
 * with a filter that accepts everything, and yields how many it found.
 */
package com.zendalor.utils;

import android.os.AsyncTask;
import android.os.Environment;

import app.scanner.ApkScanner;

import java.io.File;
import java.util.List;

public class StorageScanTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected Integer doInBackground(Void... params)
    {
        List<File> apks = null;
        try
        {
            apks = ApkScanner.INSTANCE.listMatching(new File(Environment.getExternalStorageDirectory().getAbsolutePath()), new AcceptAllFilter(this));
        }
        catch (Exception e)
        {
            // a failed scan counts as no files found
        }
        // Zero covers both a failed scan and a null result.
        return apks != null ? apks.size() : 0;
    }


}

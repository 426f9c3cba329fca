/*
 * Background check of whether the request comes from the EEA, for ad personalization. onPreExecute
 * loads the settings first; then doInBackground runs only while the stored status is UNKNOWN. It
 * fetches JSON from the URL in the manifest meta-data and reads "is_request_in_eea_or_unknown". A
 * false value stores PERSONALIZED, while a true value, a missing key or any failure leaves the
 * status UNKNOWN.
 */
package com.zendalor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.zendalor.App;
import com.zendalor.prefs.SettingsPreferences;
import com.zendalor.model.AdPersonalization;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class VendorConsentTask extends AsyncTask<Void, Void, Boolean>
{

    /**
     * Set in onPreExecute; doInBackground relies on it being loaded first.
     */
    private SettingsPreferences prefs;

    private String readStream(InputStream in)
    {
        // Reads in 1024-byte chunks until read returns -1 at end of stream.
        int chunkSize = 1024;
        byte[] buffer = new byte[chunkSize];
        int readLength;
        StringBuilder stringBuilder = new StringBuilder();
        BufferedInputStream bis = new BufferedInputStream(in);
        try
        {
            while ((readLength = bis.read(buffer)) != -1)
            {
                stringBuilder.append(new String(buffer, 0, readLength));
            }
        }
        catch (IOException e)
        {
            Log.e("@@@", e.getLocalizedMessage());
            // Returns null on a read error; parsing that null in doInBackground then throws, and
            // its catch handles it.
            return null;
        }
        return stringBuilder.toString();
    }

    @Override
    protected Boolean doInBackground(Void... voids)
    {
        boolean isInEea = false;
        if (prefs.getUserStatus() == AdPersonalization.UNKNOWN)
        {
            try
            {
                String resp = fetchVendorConfig();
                JSONObject json = new JSONObject(resp);
                if (json.has("is_request_in_eea_or_unknown"))
                {
                    isInEea = json.getBoolean("is_request_in_eea_or_unknown");

                    if (!isInEea)
                    {
                        prefs.setUserStatus(AdPersonalization.PERSONALIZED);
                    }
                }
            }
            catch (Exception e)
            {
                // The status stays unknown, so the check runs again at the next start.
                e.printStackTrace();
            }
        }
        // True only when the service reported the flag as true; false when the status was already
        // known, the key was absent, the request failed or the flag was false.
        return isInEea;
    }

    /**
     * Reads the consent address from the app's manifest meta-data; returns null when the
     * application has no meta-data bundle or lacks that key.
     */
    public String getConsentUrl(Context context) throws PackageManager.NameNotFoundException
    {
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        if (metaData != null)
        {
            return metaData.getString("com.zendalor.AdConsentUrl");
        }
        return null;
    }

    public String fetchVendorConfig() throws IOException, PackageManager.NameNotFoundException
    {
        URL url = new URL(getConsentUrl(App.getComponent().getContext()));
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        // Any status other than 200 closes the connection and becomes an IOException, which
        // doInBackground treats as a failure.
        switch (con.getResponseCode())
        {
            case 200:
                String resp = readStream(con.getInputStream());
                // The body is read in full before disconnecting.
                con.disconnect();
                return resp;
            default:
                con.disconnect();
                throw new IOException();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        prefs = App.getComponent().getSettings();
    }


}

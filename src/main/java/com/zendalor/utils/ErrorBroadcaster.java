/*
 * Turns a numeric status code into a broadcast: 1 sends "init_error", 2 sends "scan_error" and 3
 * sends "no_internet_error", each as an intent with only that action set.
 */
package com.zendalor.utils;

import android.content.Context;
import android.content.Intent;

public class ErrorBroadcaster {
    public static void sendStatusBroadcast(Context context, int statusCode)
    {
        Intent intent = new Intent();
        switch (statusCode)
        {
            case 1:
                intent.setAction("init_error");
                break;
            case 2:
                intent.setAction("scan_error");
                break;
            case 3:
                intent.setAction("no_internet_error");
                break;
        }
        context.sendBroadcast(intent);
    }
}

/*
 * Builds a new VirusScanner for the given Context and returns it as a ScannerBase.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.scan.ScannerBase;
import com.zendalor.scan.VirusScanner;

public class ScannerModule {
    public ScannerModule() {
    }

    public ScannerBase provideScanner(Context context) {
        return new VirusScanner(context);
    }
}

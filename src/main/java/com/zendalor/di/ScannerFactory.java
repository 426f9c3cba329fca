/*
 * Provider of the scanner: get takes a Context from the provider and asks ScannerModule, which
 * builds a VirusScanner around it. DaggerAppComponent wraps this factory in DoubleCheck, so that
 * graph builds one scanner and reuses it.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.scan.ScannerBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScannerFactory implements Factory<ScannerBase> {
  private final ScannerModule scannerModule;

  private final Provider<Context> contextProvider;

  public ScannerFactory(ScannerModule scannerModule, Provider<Context> contextProvider) {
    this.scannerModule = scannerModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScannerBase get() {
    return provideScanner(scannerModule, contextProvider);
  }

  public static ScannerFactory create(
      ScannerModule scannerModule, Provider<Context> contextProvider) {
    return new ScannerFactory(scannerModule, contextProvider);
  }

  public static ScannerBase provideScanner(
      ScannerModule instance, Provider<Context> contextProvider) {
    // Resolves the Context only at the moment a scanner is requested.
    return proxyProvideScanner(instance, contextProvider.get());
  }

  public static ScannerBase proxyProvideScanner(
      ScannerModule instance, Context context) {
    // A null scanner from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideScanner(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.zendalor.di;

import android.content.Context;

import com.zendalor.scan.ScannerBase;

/**
 * Provider that asks the module for a scanner, using the Context from the context provider.
 */
public final class ScannerFactory implements c.a.b_2<ScannerBase> {
  private final ScannerModule scannerModule;

  private final e.a.a_2<Context> contextProvider;

  public ScannerFactory(ScannerModule scannerModule, e.a.a_2<Context> contextProvider) {
    this.scannerModule = scannerModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScannerBase get() {
    return provideScanner(scannerModule, contextProvider);
  }

  public static ScannerFactory create(
      ScannerModule scannerModule, e.a.a_2<Context> contextProvider) {
    return new ScannerFactory(scannerModule, contextProvider);
  }

  public static ScannerBase provideScanner(
      ScannerModule instance, e.a.a_2<Context> contextProvider) {
    // A Context is fetched from the provider on each call.
    return proxyProvideScanner(instance, contextProvider.get());
  }

  public static ScannerBase proxyProvideScanner(
      ScannerModule instance, Context context) {
    // Throws with this message if the module returns null.
    return c.a.c_2.a(instance.provideScanner(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Three-argument callback bound to one ScanImplLauncher. invoke unboxes the two counts, casts the
 * third argument to ApkScanResult and hands all three to reportResult, which looks up the listener
 * on every call.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards each scan result with the received and expected reply counts to the result listener's
 * onProgress.
 */
final class ScanResultReporter
  extends Lambda
  implements Function3
{
  final ScanImplLauncher owner;

  ScanResultReporter(ScanImplLauncher worker)
  {
    super(3);
    this.owner = worker;
  }
  
  @Override
  public Object invoke(Object received, Object total, Object result)
  {
    reportResult(((Number) received).intValue(), ((Number) total).intValue(), (ApkScanResult) result);
    return Unit.INSTANCE;
  }
  
  public final void reportResult(int received, int total, ApkScanResult result)
  {
    // A null result throws before the listener is looked up. With no listener set the call returns
    // without effect.
    Intrinsics.checkParameterIsNotNull(result, "res");
    ScanResultListener listener = ScanClient.getListener(this.owner.getScanner());
    if (listener != null) {
      listener.onProgress(received, total, result);
    }
  }
}

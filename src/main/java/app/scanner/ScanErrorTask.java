/*
 * Deferred no-argument task that reports a failed scan to the result listener of its launcher's
 * scanner. It calls onError with code 0 and an empty message, and does nothing without a listener.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScanErrorTask
  extends Lambda
  implements Function0
{
  final ScanImplLauncher owner;

  ScanErrorTask(ScanImplLauncher worker)
  {
    super(0);
    this.owner = worker;
  }
  
  @Override
  public Object invoke()
  {
    publishError();
    return Unit.INSTANCE;
  }
  
  public final void publishError()
  {
    ScanResultListener listener = ScanClient.getListener(this.owner.getScanner());
    if (listener != null) {
      listener.onError(0, "");
    }
  }
}

/*
 * Deferred no-argument task that reports a failed file scan to the file listener of the coroutine
 * owner's scanner. It calls onError with code 0 and an empty message, and does nothing when no
 * listener is set.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FilesScanErrorTask
  extends Lambda
  implements Function0
{
  final ScanFilesCoroutine owner;

  FilesScanErrorTask(ScanFilesCoroutine coroutine)
  {
    super(0);
    this.owner = coroutine;
  }
  
  @Override
  public Object invoke()
  {
    publishError();
    return Unit.INSTANCE;
  }
  
  public final void publishError()
  {
    ScanFileListener listener = ScanClient.getFileListener(this.owner.getOwner().getScanner());
    if (listener != null) {
      listener.onError(0, "");
    }
  }
}

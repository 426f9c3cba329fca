/*
 * One-argument function that scans a single File. It starts a ScanFileCoroutine for that file in
 * the coroutine context of the scanner, which it reaches through the request's outer owner chain.
 */
package app.scanner;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

final class FileScanAction
  extends Lambda<Unit>
  implements Function1<File, Unit>
{
  final ScanRequest owner;

  FileScanAction(ScanRequest request)
  {
    super(1);
    this.owner = request;
  }
  
  @Override
  public Unit invoke(File file)
  {
    scanFile(file);
    return Unit.INSTANCE;
  }
  
  public final void scanFile(File file)
  {
    try {
      // A null file fails here, before any scope lookup or coroutine is created.
      Intrinsics.checkParameterIsNotNull(file, "file");
      CoroutineScope scope = ScanClient.getScope(this.owner.getOuter().getOwner().getScanner());
      new ScanFileCoroutine(this, file).runBlocking(scope.getCoroutineContext());
    } catch (Throwable undeclared) {
      // Any Throwable, checked ones included, propagates unchanged through rethrow.
      throw rethrow(undeclared);
    }
  }

  // rethrows checked exceptions that the method does not declare
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

package app.scanner;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Callback taking one File; starts a coroutine per file in the client's scope instead of scanning
 * on the caller's thread.
 */
final class FileScanAction
  extends Lambda
  implements Function1
{
  final ScanRequest owner;

  FileScanAction(ScanRequest request)
  {
    super(1);
    this.owner = request;
  }
  
  @Override
  public Object invoke(Object file)
  {
    scanFile((File) file);
    return Unit.INSTANCE;
  }
  
  public final void scanFile(File file)
  {
    try {
      Intrinsics.checkParameterIsNotNull(file, "file");
      CoroutineScope scope = ScanClient.getScope(this.owner.task.holder.client);
      kotlinx.coroutines.e_2.a(scope.getCoroutineContext(), new ScanFileCoroutine(this, file, null));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows checked exceptions that the method does not declare
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

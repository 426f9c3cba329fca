/*
 * Shared three-argument callback that ignores its input. The first two arguments must be Numbers
 * and the third a non-null ApkScanResult, or the casts or the null check throw.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpScanCallback
  extends Lambda
  implements Function3
{
  public static final NoOpScanCallback INSTANCE = new NoOpScanCallback();
  
  NoOpScanCallback()
  {
    super(3);
  }
  
  @Override
  public Object invoke(Object first, Object second, Object result)
  {
    ignoreResult(((Number) first).intValue(), ((Number) second).intValue(), (ApkScanResult) result);
    return Unit.INSTANCE;
  }
  
  public final void ignoreResult(int first, int second, ApkScanResult result)
  {
    Intrinsics.checkParameterIsNotNull(result, "<anonymous parameter 2>");
  }
}

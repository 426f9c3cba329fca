/*
 * Three-argument callback shared through INSTANCE. It unboxes the first two arguments as numbers,
 * casts the third to ApkScanResult, checks that the third is non-null and then discards all of
 * them.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpResultCallback
  extends Lambda
  implements Function3
{
  public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();
  
  NoOpResultCallback()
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

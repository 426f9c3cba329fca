/*
 * Decodes a ScanTarget payload as a NativeAppResult and wraps its package name in a
 * PackageScanItem. The item, the virus name and the score form the returned ApkScanResult. This
 * differs from the path-based mappers only in the message type and the kind of item.
 */
package app.scanner;

import app.scan.proto.NativeAppResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import message.ScanTarget;

final class PackageScanResultMapper
  extends Lambda<ApkScanResult>
  implements Function1<ScanTarget, ApkScanResult>
{
  public static final PackageScanResultMapper INSTANCE = new PackageScanResultMapper();
  
  PackageScanResultMapper()
  {
    super(1);
  }
  
  @Override
  public final ApkScanResult invoke(ScanTarget target)
  {
    try {
      Intrinsics.checkParameterIsNotNull(target, "it");
      // A payload that is not a valid NativeAppResult makes parseFrom throw, and the exception is
      // rethrown unchanged.
      NativeAppResult res = NativeAppResult.parseFrom(target.getPayload());
      Intrinsics.checkExpressionValueIsNotNull(res, "res");
      String packageName = res.getPackageName();
      Intrinsics.checkExpressionValueIsNotNull(packageName, "res.packageName");
      PackageScanItem packageScanItem = new PackageScanItem(packageName);
      String virusName = res.getVirusName();
      Intrinsics.checkExpressionValueIsNotNull(virusName, "res.virusName");
      int score = res.getScore();
      return new ApkScanResult(packageScanItem, virusName, score);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows checked exceptions that the method does not declare
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets checked exceptions pass out of invoke without being declared.
    throw (T) thrown;
  }
}

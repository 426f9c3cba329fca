/*
 * Decodes a ScanTarget payload as a NativeApkResult and returns an ApkScanResult. The result pairs
 * a ScanPath for the reported path with the virus name and score. The shared INSTANCE is used as a
 * one-argument function.
 */
package app.scanner;

import app.scan.proto.NativeApkResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import message.ScanTarget;

final class PackageResultMapper
  extends Lambda<ApkScanResult>
  implements Function1<ScanTarget, ApkScanResult>
{
  public static final PackageResultMapper INSTANCE = new PackageResultMapper();
  
  PackageResultMapper()
  {
    // Arity 1 matches the single ScanTarget argument.
    super(1);
  }
  
  @Override
  public final ApkScanResult invoke(ScanTarget target)
  {
    try {
      Intrinsics.checkParameterIsNotNull(target, "it");
      // A payload that is not a valid message makes parseFrom throw, and the exception reaches the
      // caller unchanged.
      NativeApkResult res = NativeApkResult.parseFrom(target.getPayload());
      Intrinsics.checkExpressionValueIsNotNull(res, "res");
      String path = res.getPath();
      Intrinsics.checkExpressionValueIsNotNull(path, "res.path");
      ScanPath scanPath = new ScanPath(path);
      String virusName = res.getVirusName();
      Intrinsics.checkExpressionValueIsNotNull(virusName, "res.virusName");
      int score = res.getScore();
      return new ApkScanResult(scanPath, virusName, score);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows checked exceptions that the method does not declare
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked Throwable escape a method that declares none.
    throw (T) thrown;
  }
}

/*
 * Immutable value holding one scanned item, the virus name reported for it and its score. equals,
 * hashCode and toString are built from all three fields. The result tasks in this package pass on
 * only results whose score is above -1.
 */
package app.scanner;

import kotlin.jvm.internal.Intrinsics;

public final class ApkScanResult
{
  private final ScanItem apkInfo;
  private final int score;
  private final String virusName;
  
  public ApkScanResult(ScanItem apkInfo, String virusName, int score)
  {
    // Item and virus name must be non-null; the score may be any int, including -1 or lower.
    Intrinsics.checkParameterIsNotNull(apkInfo, "apkInfo");
    Intrinsics.checkParameterIsNotNull(virusName, "virusName");
    this.apkInfo = apkInfo;
    this.virusName = virusName;
    this.score = score;
  }
  
  public final ScanItem getApkInfo()
  {
    return this.apkInfo;
  }
  
  public final int getScore()
  {
    return this.score;
  }
  
  public final String getVirusName()
  {
    return this.virusName;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof ApkScanResult))
      {
        ApkScanResult result = (ApkScanResult)other;
        // Two results are equal only when item, virus name and score all match. The item
        // comparison uses the ScanItem subclass's own equals.
        if ((Intrinsics.areEqual(this.apkInfo, result.apkInfo)) && (Intrinsics.areEqual((Object)this.virusName, (Object)result.virusName)) && (this.score == result.score)) {
          return true;
        }
      }
    }
    else {
      return true;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    ScanItem apkInfo = this.apkInfo;
    int i = 0;
    int result;
    if (apkInfo != null) {
      result = apkInfo.hashCode();
    } else {
      result = 0;
    }
    result *= 31;
    String str = this.virusName;
    if (str != null) {
      i = str.hashCode();
    }
    // Combines the fields as (itemHash * 31 + nameHash) * 31 + score. For example, item hash 1,
    // name hash 2 and score 3 give (31 + 2) * 31 + 3 = 1026.
    return (result + i) * 31 + this.score;
  }
  
  @Override
  public String toString()
  {
    return "ApkScanResult(apkInfo=" + this.apkInfo + ", virusName=" + this.virusName + ", score=" + this.score + ")";
  }
}

/*
 * Scan item identified by an Android package name, which is also passed to the ScanItem base.
 * equals and hashCode depend on the package name alone, so two items with the same name are
 * interchangeable as keys.
 */
package app.scanner;

import kotlin.jvm.internal.Intrinsics;

public final class PackageScanItem
  extends ScanItem
{
  private final String packageName;
  
  public PackageScanItem(String packageName)
  {
    super(packageName);
    // The base constructor runs first, so a null name has already been passed to ScanItem when
    // this check throws.
    Intrinsics.checkParameterIsNotNull(packageName, "packageName");
    this.packageName = packageName;
  }
  
  public final String getPackageName()
  {
    return this.packageName;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof PackageScanItem))
      {
        PackageScanItem item = (PackageScanItem)other;
        if (Intrinsics.areEqual((Object)this.packageName, (Object)item.packageName)) {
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
    String packageName = this.packageName;
    int result;
    if (packageName != null) {
      result = packageName.hashCode();
    } else {
      result = 0;
    }
    return result;
  }
  
  @Override
  public String toString()
  {
    // toString labels the value App rather than the class name.
    return "App(packageName=" + this.packageName + ")";
  }
}

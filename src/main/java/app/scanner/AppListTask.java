/*
 * Deferred task that gives the listener of the owning launcher's scanner a PackageScanItem for
 * each ApplicationInfo in its list, through onDirectories. invoke does the work and returns Unit,
 * so the task fits wherever a no-argument Kotlin function is expected. Nothing is sent when no
 * listener is set.
 */
package app.scanner;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppListTask
  extends Lambda
  implements Function0
{
  final ScanImplLauncher owner;
  final List apps;

  AppListTask(ScanImplLauncher worker, List apps)
  {
    super(0);
    this.owner = worker;
    this.apps = apps;
  }
  
  @Override
  public Object invoke()
  {
    publishApps();
    return Unit.INSTANCE;
  }
  
  public final void publishApps()
  {
    // The listener is looked up when the task runs, not when it is created.
    ScanResultListener listener = ScanClient.getListener(this.owner.getScanner());
    if (listener != null)
    {
      Iterable apps = this.apps;
      // Presizes the output to the input's size when it is a Collection, and to 10 otherwise.
      int capacity = CollectionsKt.collectionSizeOrDefault(apps, 10);
      ArrayList appScanItem = new ArrayList(capacity);
      for (Object item : apps) {
    	  // Each element must be an ApplicationInfo; any other type fails the cast with
    	  // ClassCastException.
    	  ApplicationInfo appInfo = (ApplicationInfo) item;
    	  String packageName = appInfo.packageName;
    	  Intrinsics.checkExpressionValueIsNotNull(packageName, "it.packageName");
    	  PackageScanItem packageScanItem =  new PackageScanItem(packageName);
    	  appScanItem.add(packageScanItem);
      }
      
      listener.onDirectories((List)appScanItem);
    }
  }
}

package app.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the package lookup in a second layer: if even the shell fallback throws, the plain package
 * manager call is tried once more and its exception propagates.
 */
public class PackageUtils {
  public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
    try {
      return getPackagesWithShellFallback(context, flags);
    } catch (Exception e) {
    }
    return context.getPackageManager().getInstalledPackages(flags);
  }
  
  // keeps packages that are neither system apps nor updated system apps (0x81)
  public static List<PackageInfo> filterNonSystemPackages(Context context, List<PackageInfo> packages) {
    ArrayList<PackageInfo> userPackages = new ArrayList();
    for (int b = 0; b < packages.size(); b++) {
      PackageInfo packageInfo = packages.get(b);
      if ((packageInfo.applicationInfo.flags & 0x81) == 0)
        userPackages.add(packageInfo); 
    } 
    return userPackages;
  }
  
  // falls back to the "pm list packages" shell command when the package manager call fails
  public static List<PackageInfo> getPackagesWithShellFallback(Context context, int flags)
  {
	  PackageManager pm = context.getPackageManager();
		
		// The shell path runs only when getInstalledPackages throws, for example when the binder
		// transaction is too large.
		try {
			
			return pm.getInstalledPackages(flags);

			
		} catch (Exception e) {
			
			List<PackageInfo> packageInfoList = new ArrayList<PackageInfo>();
			
			Runtime runtime = Runtime.getRuntime();
			java.lang.Process p = null;
			
			BufferedReader in = null;
			try {
				p = runtime.exec("pm list packages");
				in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line;
				
				while ((line = in.readLine()) != null)
				{
					// Each output line looks like "package:com.example"; text after the first
					// colon is the package name. A name that lookup rejects is skipped.
					try {
						packageInfoList.add(pm.getPackageInfo(line.substring(line.indexOf(":")+1), flags));
					} catch (PackageManager.NameNotFoundException notFound) {
						notFound.printStackTrace();
					}
				}
				
				p.waitFor();
			
			} catch (Exception ioException) {
				ioException.printStackTrace();
			} finally {
				if (p != null) {
					p.destroy();
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException ioException) {
						ioException.printStackTrace();
					}
				}
			}
		
			
			return packageInfoList;		
			
		}
  }
}

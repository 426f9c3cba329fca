/*
 * Reports whether an ApplicationInfo has FLAG_SYSTEM set in its flags.
 */
package app.scanner;

import android.content.pm.ApplicationInfo;

public class SystemAppChecker
{
  public static boolean isSystemApp(ApplicationInfo info) {
	  return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }
}

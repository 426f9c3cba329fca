/*
 * Static helpers for the scanner: a byte-pattern search, a character shift, listing installed
 * applications with a shell fallback, a zip-entry test for APK files, and a check of a file's
 * first chunk for a fixed byte pattern. containsSignature ties three of them together: it builds
 * its pattern with transformString, reads up to 512 KiB of the file and searches that buffer with
 * indexOfBytes. The helpers keep no shared state.
 */
package app.scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ApkScanUtils
{
  // Knuth-Morris-Pratt search; returns the first index of target in data or -1
  public static int indexOfBytes(byte[] data, byte[] target)
  {
    // table[i] is the length of the longest proper prefix of target that also ends at position i.
    // For "ABAB" the loop fills [0, 0, 1, 2].
    int[] table = new int[target.length];
    int index = 0;
    int i = 1;
    while (i < target.length)
    {
      
      // On a mismatch the match falls back to the next shorter border instead of restarting at
      // zero, so each byte is compared a bounded number of times.
      while ((index > 0) && (target[index] != target[i])) {
        index = table[(index - 1)];
      }
      if (target[index] == target[i]) {
        index++;
      }
      table[i] = index;i++;
    }
    // target must be non-empty: with length 0, target[0] is read as soon as data has a byte. An
    // empty data array returns -1 straight away.
    i = 0;
    int k = 0;
    while (i < data.length)
    {
      while ((k > 0) && (target[k] != data[i])) {
        // Falling back through the table keeps bytes already matched, so data is never rescanned
        // from an earlier position.
        k = table[(k - 1)];
      }
      if (target[k] == data[i]) {
        k++;
      }
      if (k == target.length) {
        // Converts the match's end index to its start; a four-byte match ending at index 5 starts
        // at 2.
        return i - target.length + 1;
      }
      i++;
    }
    return -1;
  }
  
  // shifts lowercase letters and digits back by two, wrapping around
  public static String transformString(String string)
  {
    // Letters are lowercased first, so 'B' and 'b' give the same output.
    string = string.toLowerCase();
    StringBuffer b = new StringBuffer();
    char[] ch = string.toCharArray();
    for (char c : ch)
    {
      if ((c >= 'a') && (c <= 'z'))
      {
        // Each letter moves back two places, wrapping within a to z: 'c' becomes 'a', and 'b'
        // drops below 'a' and wraps to 'z'.
        c = (char)(c - '\002');
        if (c < 'a') {
          c = (char)(c + '\032');
        }
      }
      if ((c < '0') || (c > '9'))
      {
        // Characters other than letters and digits, such as punctuation, pass through unchanged.
        b.append(c);
      }
      else
      {
        // Digits move back two with wrap-around inside 0 to 9: '5' becomes '3', and '1' becomes
        // '9'.
        c = (char)(c - '\002');
        if (c < '0') {
          c = (char)(c + '\n');
        }
        b.append(c);
      }
    }
    return b.toString();
  }
  
  /**
   * Returns an empty list for a null context; otherwise it uses the same shell fallback as
   * PackageUtils and returns the entries read before any other failure.
   */
  public static List<ApplicationInfo> getInstalledApplications(Context context, int flags)
  {
	PackageManager pm1 = null;
	
	final List<ApplicationInfo> appList = new ArrayList<>();
	if (context != null) {
	    pm1 = context.getPackageManager();
	}
    if (pm1 == null) {
      return appList;
    }
    try {
      // Primary path: each PackageInfo is mapped to its applicationInfo in a separate list. An
      // exception anywhere in this block switches to the shell path while appList is still empty.
      List<PackageInfo> packages = pm1.getInstalledPackages(flags);
      ArrayList<ApplicationInfo> arrayList = new ArrayList();
      for (int b = 0; b < packages.size(); b++)
        arrayList.add(packages.get(b).applicationInfo); 
      return arrayList;
    } catch (Exception exception) {
    	BufferedReader in = null;
    	try {
    		// Lists packages through the shell and resolves each name with the same PackageManager
    		// and flags, so entries match the primary path.
    		java.lang.Process p = Runtime.getRuntime().exec("pm list packages");
        	in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        	String str;
        	while ((str = in.readLine()) != null) {
              // The text after "package:" is the package name; a name that lookup rejects is
              // skipped.
              try {
                appList.add(pm1.getPackageInfo(str.substring(str.indexOf(":")+1), flags).applicationInfo);
              } catch (PackageManager.NameNotFoundException notFound) {
                notFound.printStackTrace();
              }
            } 
        	// Waits for the command to exit only after all of its output has been read.
        	p.waitFor();
        	try {
        		in.close();
        	} catch (IOException ioException) {
        		exception.printStackTrace();
        	}
    	} catch (Exception ioException) {
    		ioException.printStackTrace();
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException closeException) {
    				closeException.printStackTrace();
    			}
    		}
    	} catch (Throwable throwable) {
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException closeException) {
    				closeException.printStackTrace();
    			}
    		}
    	}
    	
    }
    return appList;
  }
  
 
  // an archive counts as an APK once both classes.dex and AndroidManifest.xml were seen
  public static boolean isApkFile(File file) 
  {
    // Both streams are closed by try-with-resources on every exit path, including the early
    // return.
    try (FileInputStream fileInputStream = new FileInputStream(file);
         ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream))) {
      ZipEntry zipEntry;
      boolean hasManifest = false;
      boolean hasDex = false;
      // Names must match exactly apart from case, so only root-level entries count:
      // "lib/classes.dex" is not classes.dex.
      while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        if (zipEntry.getName().equalsIgnoreCase("classes.dex")) {
        	hasDex = true;
        } else if (zipEntry.getName().equalsIgnoreCase("AndroidManifest.xml")) {
        	hasManifest = true;
        } 
        // Returns as soon as both entries have been seen, without reading the rest of the archive.
        // Their order does not matter.
        if (hasDex && hasManifest) {
        	zipInputStream.close();
        	fileInputStream.close();
          return true;
        } 
      } 
      zipInputStream.close();
      fileInputStream.close();
      return false;
    }
    catch (IOException iOException) {
      return false;
    } 
  }
  
  public static boolean containsSignature(String path) {
	// The search pattern is built at run time by shifting a fixed string with transformString and
	// then uppercasing it. getBytes uses the platform default charset.
	String str = transformString("z7q!r%@cr[6\\rbz76(r^)9ee)9}$gkect-uvcpfctf-cpvkxktwu-vguv-hkng!$j+j*");
	str = str.toUpperCase();
    str = str.toUpperCase();
    byte[] signature = str.getBytes();
    // The buffer holds 512 KiB. The search runs over the whole buffer, not only the bytes read,
    // and untouched bytes stay zero.
    byte[] buffer = new byte[524288];
    boolean found = false;
    boolean readOnce = false;
    try (FileInputStream in = new FileInputStream(path)) {
      // only the first chunk of the file is searched
      while (in.read(buffer) != -1 && !readOnce) {
        readOnce = true;
        if (indexOfBytes(buffer, signature) >= 0)
          found =true; 
      } 
      in.close();
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    return found;
  }
}

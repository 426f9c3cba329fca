/*
 * Computes MD5 digests as 32-character lowercase hex strings. md5 opens a file, and md5Stream
 * reads, hashes and closes the stream; md5All and hashFile build on md5. Null comes back when the
 * file cannot be opened, MD5 is unavailable or memory runs out while reading.
 */
package app.scanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Md5Utils
{
  public static String md5(File file)
  {
    try
    {
      FileInputStream fis = new FileInputStream(file);
      return md5Stream(fis);
    }
    catch (FileNotFoundException e) {}
    return null;
  }
  
  public static String md5Stream(InputStream stream)
  {
    String hash = null;
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      hash = null;
      try
      {
        byte[] data = new byte[32768];
        // Feeds the digest 32 KiB at a time and stops when read returns 0 or -1.
        for (int read = 0; (read = stream.read(data)) > 0;) {
          digest.update(data, 0, read);
        }
        hash = new BigInteger(1, digest.digest()).toString(16);
        // BigInteger drops leading zeros, so the hex is left-padded to 32 characters. A digest
        // whose first byte is 0x0f prints as 31 digits and gains one leading 0.
        hash = String.format("%32s", new Object[] { hash }).replace(' ', '0');
      }
      catch (OutOfMemoryError e) {}catch (IOException e)
      {
        throw new RuntimeException("Unable to process file for MD5", e);
      }
      finally
      {
        try
        {
          stream.close();
        }
        catch (IOException e) {}
      }
    }
    catch (NoSuchAlgorithmException e)
    {
      return null;
    }
    return hash;
  }
  
  public static List<String> md5All(List<File> files)
  {
    ArrayList<String> hashes = new ArrayList();
    for (File file : files)
    {
      String md5 = md5(file);
      // Files that cannot be opened are skipped, so the output can be shorter than the input and
      // indexes need not line up.
      if (md5 != null) {
        hashes.add(md5);
      }
    }
    return hashes;
  }
  
  public static String hashFile(File file)
  {
    return md5(file);
  }
}

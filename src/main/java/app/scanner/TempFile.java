/*
 * A File built from a parent directory path and a child path.
 */
package app.scanner;

import java.io.File;

public final class TempFile
  extends File
{
  public TempFile(String parent, String path)
  {
    super(parent, path);
  }
}

package app.scanner;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for scan targets; the second constructor takes the Kotlin default-argument marker, which is
 * ignored.
 */
public abstract class ScanItem
{
  private final String name;
  
  private ScanItem(String name)
  {
    this.name = name;
  }

  public ScanItem(String name, DefaultConstructorMarker marker)
  {
    this(name);
  }
}

package app.scanner;

/**
 * Base for scan targets, named by the subclass.
 */
public abstract class ScanItem
{
  private final String name;
  
  protected ScanItem(String name)
  {
    this.name = name;
  }
}

/*
 * Maps a File to a pair of its absolute path and whether ApkScanUtils.containsSignature finds the
 * fixed pattern in the file's first chunk. A file that cannot be read pairs with false.
 */
package app.scanner;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PathCheckPairMapper
  extends Lambda<Pair<? extends String, ? extends Boolean>>
  implements Function1<File, Pair<? extends String, ? extends Boolean>>
{
  public static final PathCheckPairMapper INSTANCE = new PathCheckPairMapper();
  
  PathCheckPairMapper()
  {
    super(1);
  }
  
  @Override
  public final Pair<String, Boolean> invoke(File item)
  {
    Intrinsics.checkParameterIsNotNull(item, "item");
    return new Pair<>(item.getAbsolutePath(), ApkScanUtils.containsSignature(item.getAbsolutePath()));
  }
}

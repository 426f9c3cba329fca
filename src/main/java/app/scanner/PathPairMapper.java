/*
 * Maps a File to the list of string pairs that ApkScanner.scanApk returns for the file's absolute
 * path. The second argument is always the fixed label "Eicar".
 */
package app.scanner;

import java.io.File;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PathPairMapper
  extends Lambda<List<? extends Pair<? extends String, ? extends String>>>
  implements Function1<File, List<? extends Pair<? extends String, ? extends String>>>
{
  public static final PathPairMapper INSTANCE = new PathPairMapper();
  
  PathPairMapper()
  {
    super(1);
  }
  
  @Override
  public final List<Pair<String, String>> invoke(File file)
  {
    // A null file fails this check before the scanner is called.
    Intrinsics.checkParameterIsNotNull(file, "file");
    ApkScanner scanner = ApkScanner.INSTANCE;
    String absolutePath = file.getAbsolutePath();
    Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
    return scanner.scanApk(absolutePath, "Eicar");
  }
}

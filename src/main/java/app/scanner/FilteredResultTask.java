/*
 * Deferred task that sends the file listener one combined list. The list holds the results with a
 * score above -1, followed by the items the collecting owner holds in getFound.
 */
package app.scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FilteredResultTask
  extends Lambda
  implements Function0
{
  final ScanFilesCollect owner;
  final List results;

  FilteredResultTask(ScanFilesCollect collect, List results)
  {
    super(0);
    this.owner = collect;
    this.results = results;
  }
  
  @Override
  public Object invoke()
  {
    publishFiltered();
    return Unit.INSTANCE;
  }
  
  public final void publishFiltered()
  {
    ScanFileListener listener = ScanClient.getFileListener(this.owner.getOwner().getOwner().getScanner());
    if (listener != null) {
      Iterable results = this.results;
      Collection scored = new ArrayList<>();
      for (Object result : results) {
        // A score of -1 or lower drops the result. Scores of 0 and above pass, so a result with
        // score 0 is still reported.
        if (((ApkScanResult) result).getScore() > -1) {
          scored.add(result);
        }
      }
      // plus builds a new list, so neither the results list nor the found list is changed.
      listener.onResults(CollectionsKt.plus(scored, this.owner.getFound()));
    }
  }
}

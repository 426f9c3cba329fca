/*
 * Deferred task that sends the session scanner's file listener one combined list: the results
 * scoring above -1, then firstBatch, then secondBatch. Nothing is sent when no listener is set.
 */
package app.scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResultFilterTask
  extends Lambda
  implements Function0
{
  final ApkScanSession owner;
  final List results;
  final List firstBatch;
  final List secondBatch;

  ResultFilterTask(ApkScanSession session, List results, List firstBatch, List secondBatch)
  {
    super(0);
    this.owner = session;
    this.results = results;
    this.firstBatch = firstBatch;
    this.secondBatch = secondBatch;
  }
  
  @Override
  public Object invoke()
  {
    publishResults();
    return Unit.INSTANCE;
  }
  
  public final void publishResults()
  {
    ScanFileListener listener = ScanClient.getFileListener(this.owner.getOuter().getOwner().getScanner());
    if (listener != null) {
      Iterable results = this.results;
      Collection scored = new ArrayList<>();
      for (Object result : results) {
        // Results scoring -1 or lower are dropped; the two batches are added without any score
        // check.
        if (((ApkScanResult) result).getScore() > -1) {
          scored.add(result);
        }
      }
      // Order is kept. For example, scores [-1, 5] with batches [a] and [b] give [the score-5
      // result, a, b].
      listener.onResults(CollectionsKt.plus(scored, CollectionsKt.plus(this.firstBatch, this.secondBatch)));
    }
  }
}

/*
 * Merges the summaries of several stops into one, each stop summarized through the session. The
 * total is created on the first success, so an empty list or all failures returns null.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class StopSummaryTask implements Callable {
   final SummaryBuilder2 summarizer;
   final List     stopIds;
   final boolean        refresh;
   StopSummaryTask(SummaryBuilder2 summarizer, List stopIds, boolean refresh) {
      this.summarizer = summarizer;
      this.stopIds = stopIds;
      this.refresh = refresh;
   }
   @Override public Object call() { return buildSummary(); }
   public SummaryBuilder2.Summary buildSummary() {
      SummaryBuilder2.Summary totalSummary = null;
      for (Long stopKey : (List<Long>) stopIds) {
         try {
            SummaryBuilder2.Summary stopSummary = summarizer.summarizeStopById(stopKey, refresh);
            if (totalSummary == null) {
               totalSummary = summarizer.newSummary();
            }
            summarizer.mergeSummary(totalSummary, stopSummary);
         } catch (Exception e) {
            summarizer.log.error("Failed to create summary for stop {}!", stopKey);
         }
      }
      return totalSummary;
   }
}

/*
 * Declares the asynchronous stop-summary query. loadSummaries forwards both arguments unchanged to
 * summarizeStopIds.
 */
package app.core;

import java.util.List;

public interface StopSummaryApi
{
	Single<StopSummaryRepository.StopSummary> summarizeStopIds(List<Long> stopIds, boolean summaryOnly);

	/** The stop detail screen's name for summarizeStopIds. */
	default Single<StopSummaryRepository.StopSummary> loadSummaries(List<Long> stopIds, boolean summaryOnly) {
		return summarizeStopIds(stopIds, summaryOnly);
	}
}

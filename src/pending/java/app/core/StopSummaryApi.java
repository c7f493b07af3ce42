package app.core;

import java.util.List;

public interface StopSummaryApi
{
	/**
	 * Summarizes the listed stops into one StopSummary delivered as a Single.
	 */
	Single<StopSummaryRepository.StopSummary> summarizeStopIds(List<Long> stopIds, boolean summaryOnly);
}

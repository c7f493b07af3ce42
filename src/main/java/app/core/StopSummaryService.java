/*
 * Implements StopSummaryApi by wrapping a StopSummaryCallable in a Single; that callable submits
 * its work to the store field here.
 */
package app.core;

import java.util.List;

public class StopSummaryService implements StopSummaryApi
{
	final DataStore2 store = StoreHolder2.Instance.getStore();

	@Override
	public Single<StopSummaryRepository.StopSummary> summarizeStopIds(List<Long> stopIds, boolean includeDetails)
	{
		StopSummaryCallable task;

		task = new StopSummaryCallable(this, stopIds, includeDetails);
		return Single.create(new SingleFromCallable<StopSummaryRepository.StopSummary>(task));
	}
}

/*
 * Carries the stop ids and details flag from StopSummaryService. Calling it submits a
 * StopSummaryLoadTask to the service's store, and that task reads these fields back.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class StopSummaryCallable implements Callable<StopSummaryRepository.StopSummary>
{
	final StopSummaryService owner;
	final List stopIds;
	final boolean includeDetails;

	StopSummaryCallable(StopSummaryService owner, List stopIds, boolean includeDetails)
	{
		this.owner = owner;
		this.stopIds = stopIds;
		this.includeDetails = includeDetails;
	}

	@Override
	public StopSummaryRepository.StopSummary call()
	{
		return this.summarize();
	}

	public StopSummaryRepository.StopSummary summarize()
	{
		return this.owner.store.submit(new StopSummaryLoadTask(this));
	}
}

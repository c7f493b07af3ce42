package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class SummaryAggregateTask implements Callable<StopSummaryRepository.StopSummary>
{
	final StopSummaryRepository stopRepo;
	final List stopIds;
	final boolean includeDetails;

	SummaryAggregateTask(StopSummaryRepository stopRepo, List stopIds, boolean includeDetails)
	{
		this.stopRepo = stopRepo;
		this.stopIds = stopIds;
		this.includeDetails = includeDetails;
	}

	@Override
	public StopSummaryRepository.StopSummary call()
	{
		return this.aggregate();
	}

	/**
	 * Returns null when stopIds is empty or every stop fails validation, since the summary is
	 * created only on the first success. Elements of stopIds must be Long.
	 */
	public StopSummaryRepository.StopSummary aggregate()
	{
		StopSummaryRepository.StopSummary stopSummary, partial;

		stopSummary = null;

		for (Long rowId : (List<Long>) this.stopIds)
		{
			try
			{
				if (false)
				{
					throw (ValidationException) null;
				}
				partial = stopRepo.summarizeStopAt(rowId, this.includeDetails);
				if (stopSummary == null)
				{
					stopSummary = new StopSummaryRepository.StopSummary();
				}
				// Per-stop results are merged in list order; a failing stop is logged and left
				// out.
				stopRepo.mergeInto(stopSummary, partial);
			}
			// The store's submit hands the stop task's ValidationException on wrapped in a
			// DaoException, so it is caught as any exception, as the other callers of submit do.
			catch (Exception ve)
			{
				StopSummaryRepository.log.warn("Failed to get summary for stop {}", rowId);
			}
		}
		return stopSummary;
	}
}

/*
 * Runs StopSummaryRepository.summarizeStopIds for the callable's ids and turns a null result into
 * ValidationException. A null result arises, for example, when the id list is empty.
 */
package app.core;

import java.util.concurrent.Callable;

class StopSummaryLoadTask implements Callable<StopSummaryRepository.StopSummary>
{
	final StopSummaryCallable task;

	StopSummaryLoadTask(StopSummaryCallable task)
	{
		this.task = task;
	}

	@Override
	public StopSummaryRepository.StopSummary call() throws ValidationException
	{
		return this.loadSummary();
	}

	public StopSummaryRepository.StopSummary loadSummary() throws ValidationException
	{
		StopSummaryRepository.StopSummary result;

		// The flag is inverted: includeDetails true becomes false here, and the repository passes
		// it on as StopSummaryTask2's useStopRepo, so details are read from the status cache.
		result = new StopSummaryRepository().summarizeStopIds(this.task.stopIds, !this.task.includeDetails);
		if (result == null)
		{
			throw new ValidationException();
		}
		return result;
	}
}

/*
 * Summarizes one stop. It checks the stop exists, loads its orders from one of two sources chosen
 * by useStopRepo, and builds an OrderSummary for each order through OrderSummaryLoader2. Each
 * summary is stored by row id, and its counts decide which StopSummary counters it raises. An
 * order whose summary fails is logged and left out of every counter, including total.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class StopSummaryTask2 implements Callable<StopSummaryRepository.StopSummary>
{
	final StopSummaryRepository repo;
	final long stopId;
	final boolean useStopRepo;

	StopSummaryTask2(StopSummaryRepository repo, long stopId, boolean useStopRepo)
	{
		this.repo = repo;
		this.stopId = stopId;
		this.useStopRepo = useStopRepo;
	}

	@Override
	public StopSummaryRepository.StopSummary call() throws ValidationException
	{
		return this.summarize();
	}

	public StopSummaryRepository.StopSummary summarize() throws ValidationException
	{
		Observable<MediaItem> rxItems;
		Observable rxList, rxMapped;
		BlockingObservable blocking;
		StopSummaryRepository.StopSummary result;
		OrderSummaryLoader2.OrderSummary entry;
		List<MediaItem> orders;
		MediaItem order;
		int i;

		// SummaryAggregateTask catches the resulting exception and leaves this stop out of the
		// merged summary.
		if (this.repo.orderDao.getStop(this.stopId) == null)
		{
			throw new ValidationException();
		}

		// Block until all orders are collected into one list (empty if there are none)
		if (this.useStopRepo)
		{
			// Reached when the caller's overview flag is true; summarizeStops always passes false
			// and so takes the cache branch below.
			rxItems = this.repo.stopDao.findOrdersByPackage(this.stopId);
			rxList = Observable.create(new OnSubscribeLift(rxItems.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
			blocking = new BlockingObservable(rxList);
			rxMapped = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
			orders = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(rxMapped.onSubscribe,
					new OperatorSingle(new ArrayList<MediaItem>()))));
		}
		else
		{
			rxItems = this.repo.stopRepo.getOrdersByStatusCache(this.stopId);
			rxList = Observable.create(new OnSubscribeLift(rxItems.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
			blocking = new BlockingObservable(rxList);
			rxMapped = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
			orders = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(rxMapped.onSubscribe,
					new OperatorSingle(new ArrayList<MediaItem>()))));
		}

		result = new StopSummaryRepository.StopSummary();
		// Records the stop's own id, so mergeInto can gather the ids of every stop summarized.
		result.addOrderId(this.stopId);

		// With no orders the loop does not run, and the summary holds only the stop id with every
		// counter at 0.
		for (i = 0; i < orders.size(); i++)
		{
			order = orders.get(i);
			try
			{
				if (false)
				{
					throw (ValidationException) null;
				}
				if (false)
				{
					throw (LoadException) null;
				}
				// Each order's summary is a separate store.submit through a new loader instance.
				entry = new OrderSummaryLoader2().summarize(order);
				result.summaries.put(order.getRowId(), entry);
			}
			// The store's submit hands the order task's exception on wrapped in a DaoException, so it is
			// caught as any exception, as the other callers of submit catch it.
			catch (Exception ve)
			{
				StopSummaryRepository.log.warn("Failed to get summary for order {}/{}",
						order.getRowId(), order.getPath());

				// Skips every counter and total, so total counts only orders that were summarized.
				continue;
			}

			// Orders with a null or "0" status add nothing to done, partial or skipped.
			if (entry.getStatus() != null && !entry.getStatus().equals("0"))
			{
				// Completed 0, or delayed > 0 with missed + onTime + skipped equal to 0, counts as
				// plain done. Completed 4, delayed 2, onTime 1 gives done and partial. Delayed 0,
				// missed 2, onTime 0, skipped 0 matches neither inner branch and counts nowhere.
				if (entry.getCompleted() != 0 && (entry.getDelayed() <= 0 || entry.getMissed() + entry.getOnTime() + entry.getSkipped() != 0))
				{
					if (entry.getDelayed() > 0 && entry.getMissed() + entry.getOnTime() + entry.getSkipped() > 0)
					{
						result.done++;
						result.partial++;
					}
					else if (entry.getDelayed() == 0 && entry.getOnTime() + entry.getSkipped() > 0)
					{
						result.skipped++;
					}
				}
				else
				{
					result.done++;
				}
			}

			// Needs scheduled > 0 and a total (delayed + onTime + skipped) from 1 to completed -
			// 1; e.g. total 3 with completed 5 counts, total 5 does not.
			if (entry.getScheduled() > 0 && entry.getTotal() > 0 && entry.getTotal() < entry.getCompleted())
			{
				result.failed++;
			}

			// Also raised when scheduled and overdue are both 0.
			if (entry.getScheduled() == entry.getOverdue())
			{
				result.early++;
			}

			// These sums run for every summarized order, whatever its status.
			result.expected += entry.getCompleted();
			result.duration += entry.getTotal();
			result.distance += entry.getScheduled();
			result.lateCount += entry.getOverdue();

			// All orders
			result.total++;
		}
		return result;
	}
}

/*
 * Summarizes stops by order outcome. A single stop goes to StopSummaryTask2 through the store.
 * Lists of stops or ids go to SummaryAggregateTask, which summarizes each id the same way and
 * folds the results together with mergeInto. StopSummary is the mutable accumulator: counters, the
 * stop ids covered, and per-order summaries keyed by row id.
 */
package app.core;

import app.core.DataStore2.ActionRepository;
import app.core.DataStore2.ListStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopSummaryRepository
{
	final static Logger log = LoggerFactory.getLogger(StopSummaryRepository.class);
	private final DataStore2 store = StoreHolder2.Instance.getStore();
	final ListStore orderDao = store.getListStore();
	final DataStore2.ChainTable stopDao = store.getChainTable();
	final ActionRepository stopRepo = store.getActionRepository();

	public StopSummary summarizeStop(Stop stop, boolean overview)
	{
		return this.summarizeStopAt(stop.getId(), overview);
	}

	/**
	 * The boolean becomes StopSummaryTask2's useStopRepo, which chooses where that stop's orders
	 * are read from.
	 */
	public StopSummary summarizeStopAt(long rowId, boolean overview)
	{
		return this.store.submit(new StopSummaryTask2(this, rowId, overview));
	}

	/**
	 * Always passes false, so every stop's orders come from the status cache; RouteStatsLoader
	 * relies on this path.
	 */
	public StopSummary summarizeStops(List <Stop> logs)
	{
		return this.summarizeStopList(logs, false);
	}

	public StopSummary summarizeStopIds(List<Long> stopIds, boolean includeDetails)
	{
		return this.store.submit(new SummaryAggregateTask(this, stopIds, includeDetails));
	}

	public StopSummary summarizeStopList(List<Stop> logs, boolean includeDetails)
	{
		Stop log;
		List<Long> ids;
		int i;

		// Keeps the list's order; duplicate stops give duplicate ids, and mergeInto later drops
		// the repeated id.
		ids = new ArrayList<Long>(logs.size());
		for (i = 0; i < logs.size(); i++)
		{
			log = logs.get(i);
			ids.add(log.getId());
		}

		return this.summarizeStopIds(ids, includeDetails);
	}

	/**
	 * Adds each id from fromSummary only if intoSummary lacks it, using a linear contains, so into
	 * [4] merged with [4, 9] gives [4, 9]. All counters are summed, and fromSummary itself is not
	 * changed.
	 */
	final void mergeInto(StopSummary intoSummary, StopSummary fromSummary)
	{
		long id;

		for (Long value : fromSummary.orderIds)
		{
			id = value.longValue();
			// Don't add order again
			if (!intoSummary.getOrderIds().contains(id))
			{
				intoSummary.getOrderIds().add(id);
			}
		}

		// An entry for the same order row id is replaced by fromSummary's.
		intoSummary.summaries.putAll(fromSummary.summaries);
		intoSummary.expected += fromSummary.expected;
		intoSummary.distance += fromSummary.distance;
		intoSummary.duration += fromSummary.duration;
		intoSummary.lateCount += fromSummary.lateCount;
		intoSummary. total += fromSummary.total;
		intoSummary.early += fromSummary.early;
		intoSummary.done += fromSummary.done;
		intoSummary.partial += fromSummary.partial;
		intoSummary.skipped += fromSummary.skipped;
		intoSummary.failed += fromSummary.failed;
	}

	public static class StopSummary
	{
		/**
		 * Public mutable counters, raised directly by StopSummaryTask2 and summed by mergeInto.
		 */
		public int failed, early, total, done, partial, skipped;
		/**
		 * Final collections, so merging adds to them in place rather than replacing them.
		 */
		public final List <Long> orderIds = new ArrayList<Long>();
		public final Map<Long, OrderSummaryLoader2.OrderSummary> summaries = new HashMap<Long, OrderSummaryLoader2.OrderSummary>();
		public int distance, duration, expected, lateCount;

		/**
		 * total - done - skipped - failed, e.g. 10 - 4 - 1 - 2 = 3. One order can raise both done
		 * and failed, so the result can drop below 0: total 1, done 1, failed 1 gives -1.
		 */
		public int getPending()
		{
			return this.total - this.done - this.skipped - this.failed;
		}

		/**
		 * Partial orders are already included in done, so they are not added again.
		 */
		public int getFinished()
		{
			return this.done + this.skipped;
		}

		public List<Long> getOrderIds()
		{
			return orderIds;
		}

		public StopSummary addOrderId(long orderId)
		{
			this.orderIds.add(orderId);
			return this;
		}
	}
}

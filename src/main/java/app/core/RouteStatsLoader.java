/*
 * Loads all stops of a route and rejects an empty route with ValidationException. The stops are
 * summarized through StopSummaryRepository, and the summary counts are mapped onto RouteStats.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class RouteStatsLoader implements Callable<RouteStats>
{
	final RouteStatsTask owner;

	RouteStatsLoader(RouteStatsTask owner)
	{
		this.owner = owner;
	}

	@Override
	public RouteStats call() throws ValidationException
	{
		return this.computeStats();
	}

	public RouteStats computeStats() throws ValidationException
	{
		Observable<Stop> rxLog;
		Observable rxList, rxMapped;
		BlockingObservable blocking;
		List<Stop> stops;
		RouteStats result;
		StopSummaryRepository.StopSummary summary;

		rxLog = this.owner.service.orderDao.ordersForRoute(this.owner.routeId);
		// Block until all stops are collected into one list (empty if there are none)
		rxList = Observable.create(new OnSubscribeLift(rxLog.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
		blocking = new BlockingObservable(rxList);
		rxMapped = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
		stops = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(rxMapped.onSubscribe,
				new OperatorSingle(new ArrayList<Stop>()))));
		// Checked before summarizing, so an empty route never reaches summarizeStops.
		if (stops.isEmpty())
		{
			throw new ValidationException();
		}
		summary = new StopSummaryRepository().summarizeStops(stops);

		// missed is done minus partial, e.g. done 7 and partial 2 give 5. orders takes getPending,
		// which is total - done - skipped - failed.
		result = new RouteStats()
				.setMissed(summary.done - summary.partial)
				.setDone(summary.partial)
				.setLate(summary.skipped)
				.setOrders(summary.getPending())
				.setPending(summary.failed)
				;

		return result;
	}
}

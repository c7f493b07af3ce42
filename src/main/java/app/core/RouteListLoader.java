/*
 * Runs for a RouteListTask and reads every type-0 container from the service's item table. Each
 * container is passed to applyChange and the results are OR-ed together. Rows are added only for
 * containers with a location. After the loop one RetryPolicy event is posted on the default
 * EventBus if any applyChange call reported a change.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

// Loads all records and labels, then builds a row for each record that has a journey.
class RouteListLoader implements Callable<List<ReportRow2>>
{
	final RouteListTask task;

	RouteListLoader(RouteListTask task)
	{
		this.task = task;
	}

	@Override
	public List<ReportRow2> call()
	{
		return this.loadRouteList();
	}

	public List<ReportRow2> loadRouteList()
	{
		Observable<DeviceInfo3> rxLog;
		Observable rxList, rxMapped;
		BlockingObservable blocking;
		List<DeviceInfo3> logs;
		Map<Long, List<LabelEntry>> labelIndex;
		List<ReportRow2> result;
		boolean change;

		rxLog = this.task.service.itemTable.observeContainersByType(0);
		// Block until all records are collected into one list (empty if there are none)
		rxList = Observable.create(new OnSubscribeLift(rxLog.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
		blocking = new BlockingObservable(rxList);
		rxMapped = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
		logs = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(rxMapped.onSubscribe,
				new OperatorSingle(new ArrayList<DeviceInfo3>()))));

		// Loaded once per call and shared by every row built below.
		labelIndex = this.task.service.itemTable.loadFeatures(this.task.args);
		result = new ArrayList<ReportRow2>();
		change = false;

		for (DeviceInfo3 log : logs)
		{
			// Uses |= rather than ||, so applyChange still runs for every container after one has
			// returned true.
			change |= this.task.service.applyChange(log);
			Journey summary = this.task.service.itemTable.findLocation(log.getUpdatedAt());
			if (summary != null)
			{
				StatsService.Totals stats = new StatsService().statsFor(log.getUpdatedAt());
				result.add(this.task.service.toRecord(labelIndex, log, stats, summary));
			}
		}

		// At most one event is posted per call, however many containers changed; an empty
		// container list posts none.
		if (change)
		{
			EventBus.getDefault().post(new RetryPolicy());
		}

		return result;
	}
}

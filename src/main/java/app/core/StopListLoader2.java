/*
 * Runs for a RowQueryTask. It reads type-0 containers from the owner's item table and keeps those
 * that ActiveRecordFilter accepts. Each kept container becomes a row through the owner's toRecord,
 * with stats and location looked up by its updatedAt. Unlike RouteListLoader, a container gets a
 * row even when findLocation returns null, and that null is passed on.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

// Loads the records that pass the filter and labels, then maps each record to a ReportRow2.
class StopListLoader2 implements Callable<List<ReportRow2>>
{
	final RowQueryTask task;

	StopListLoader2(RowQueryTask task)
	{
		this.task = task;
	}

	@Override
	public List<ReportRow2> call()
	{
		return this.loadStops();
	}

	public List<ReportRow2> loadStops()
	{
		Observable <DeviceInfo3> rxLog, rxFilter;
		Observable rxList, rxMapped;
		BlockingObservable blocking;
		List<DeviceInfo3> filtered;
		Map<Long, List<LabelEntry>> labelIndex;
		List<ReportRow2> result;

		rxLog = this.task.owner.itemTable.observeContainersByType(0);
		// Filtering is applied before the collect step, so filtered holds only the containers the
		// filter passes.
		rxFilter = Observable.create(new OnSubscribeFilter(rxLog, new ActiveRecordFilter(this)));
		// Block until all filtered records are collected into one list (empty if there are none)
		rxList = Observable.create(new OnSubscribeLift(rxFilter.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
		blocking = new BlockingObservable(rxList);
		rxMapped = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
		filtered = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(rxMapped.onSubscribe,
				new OperatorSingle(new ArrayList<DeviceInfo3>()))));
		// Loaded once per call with the task's arguments, after the containers.
		labelIndex = this.task.owner.itemTable.loadFeatures(this.task.args);

		result = new ArrayList<ReportRow2>();
		for (DeviceInfo3 log : filtered)
		{
			// A new StatsService is created for each container.
			StatsService.Totals stats = new StatsService().statsFor(log.getUpdatedAt());
			Journey summary = this.task.owner.itemTable.findLocation(log.getUpdatedAt());
			ReportRow2 rec = this.task.owner.toRecord(labelIndex, log, stats, summary);

			result.add(rec);
		}

		return result;
	}
}

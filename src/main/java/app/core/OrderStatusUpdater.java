/*
 * Recomputes the status of each line of a stop's orders and then of the stop's header record.
 * updateStatus collects every order linked to the stop, copies the first order's display fields
 * onto the stop, and merges each order's time bounds and priority into it. For each order it fills
 * the status record from loaded metrics, sets a street code from "0" to "3" with the static
 * checks, counts that code and saves the record. The counts then choose the header status, which
 * is saved last.
 */
package app.core;

import app.core.DataStore2.EventRepository2;
import app.core.DataStore2.ListStore;
import java.util.ArrayList;
import java.util.List;

public class OrderStatusUpdater
{
	/**
	 * Every DAO below comes from the same store held by StoreHolder2.Instance.
	 */
	private final DataStore2 store = StoreHolder2.Instance.getStore();
	private final ListStore orderDao = store.getListStore();
	private final DataStore2.ChainTable stopDao = store.getChainTable();
	private final MetricsReader calculator = new MetricsReader();
	private final EventRepository2 tripDao = this.store.getEventRepository2();

	/**
	 * True when childCount + roomCount + nightCount is at least sortIndex - statusCode; e.g. 2 + 1
	 * + 3 = 6 against 8 - 2 = 6 passes, so the record is classified.
	 */
	private static boolean isOnSchedule(Reservation stop)
	{
		return stop.getChildCount() + stop.getRoomCount()
				+ stop.getNightCount() >= stop.getSortIndex() - stop.getStatusCode();
	}

	/**
	 * Checks run in priority order, so a complete record gets "3" even when it also has late or
	 * queued counts. zipCode is reset to "0" on every call.
	 */
	private static void classify(Reservation stop)
	{
		stop.setZipCode("0");
		if (isComplete(stop))
		{
			stop.setStreet("3");
		}
		else if (hasLate(stop))
		{
			stop.setStreet("2");
		}
		else if (hasQueued(stop))
		{
			stop.setStreet("1");
		}
		else
		{
			stop.setStreet("0");
		}
	}

	private static boolean hasQueued(Reservation stop)
	{
		return stop.getChildCount() > 0;
	}

	/**
	 * Reached only for records that are not complete, so a positive nightCount here means some but
	 * not all of sortIndex.
	 */
	private static boolean hasLate(Reservation stop)
	{
		return stop.getAdultCount() + stop.getNightCount() > 0;
	}

	/**
	 * sortIndex is 0 when the order has no track number, so any non-negative nightCount makes such
	 * a record complete.
	 */
	private static boolean isComplete(Reservation stop)
	{
		return stop.getNightCount() >= stop.getSortIndex();
	}

	public void updateStatus(Stop dbStop)
	{
		Observable <MediaItem> rxLinks;
		Observable rxList, rxMapped;
		BlockingObservable blocking;
		List<MediaItem> items;
		MediaItem order;
		Reservation stop;
		OptionalRecord header;
		MetricsReader.Metrics metrics;

		boolean first;

		int i, complete, failed, started, queued, lines;

		rxLinks = this.stopDao.findOrdersByPackage(dbStop.getId());
		// Block until all orders are collected into one list (empty if there are none)
		rxList = Observable.create(new OnSubscribeLift(rxLinks.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
		blocking = new BlockingObservable(rxList);
		rxMapped = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
		items = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(rxMapped.onSubscribe,
				new OperatorSingle(new ArrayList<MediaItem>()))));

		// If the stop has no orders the loop never runs, leaving lines and complete both 0, so the
		// header below gets "3".
		lines = 0;
		queued = 0;
		started = 0;
		failed = 0;
		complete = 0;
		first = true;
		for (i = 0; i < items.size(); i++)
		{
			order = items.get(i);
			// Only the first order supplies the stop's descriptive fields; later orders only
			// adjust the time window and priority.
			if (first)
			{
				copyOrderFields(dbStop, order);
				first = false;
			}
			fillTimes(dbStop, order);
			updateEarliest(dbStop, order);

			stop = this.stopDao.getOrderStatus(order.getRowId());
			metrics = this.calculator.loadMetrics(stop.getBookingId());
			// metrics.sum is cast to int before metrics.count is added, and the total is cast
			// again; e.g. sum 4 and count 3 give a childCount of 7.
			stop.setChildCount((int) ((int) metrics.sum + metrics.count));
			stop.setAdultCount((int) metrics.count);
			// A missing track number counts as 0.
			stop.setSortIndex(order.getTrackNo() == null ? 0 : order.getTrackNo());
			stop.setRoomCount((int) metrics.last);
			stop.setNightCount((int) metrics.first);
			stop.setStatusCode((int) metrics.score);
			stop.setStopCount((int) metrics.latest);
			stop.setSlotIndex((int) metrics.rank);

			// Records that fail isOnSchedule skip classify, so they count as "0" and keep whatever
			// zipCode they were loaded with.
			if (isOnSchedule(stop))
			{
				classify(stop);
			}
			else
			{
				stop.setStreet("0");
			}
			// Counts every processed record whatever its code; the header rules compare it with
			// the per-code counts.
			lines++;

			if (stop.getStreet() == null)
			{
				return;
			}
			// Code "0" records are still saved but raise no counter.
			switch (stop.getStreet())
			{
			case "0":
				break;
			case "1":
				queued++;
				break;
			case "2":
				failed++;
				break;
			case "3":
				complete++;
				break;
			}
			this.stopDao.saveOrderStatus(stop);
		}

		// Derive the order status from the statuses of its lines
		header = this.orderDao.findById(dbStop.getId());
		// Checked first, so a stop whose lines are all complete gets "3" even though failed +
		// complete is also positive.
		if (lines == complete)
		{
			header.setStatus("3");
		}
		else if (failed + complete > 0)
		{
			header.setStatus("2");
		}
		else if (lines == queued)
		{
			header.setStatus("1");
		}
		else
		{
			header.setStatus("0");
		}
		this.orderDao.save(header);
	}

	/**
	 * Min and max values are copied only when a spec exists for the order's row; otherwise the
	 * stop keeps its earlier values. Priority is reset to 0 on each call.
	 */
	private void copyOrderFields(Stop dbStop, MediaItem event)
	{
		MeasurementSpec spec = this.tripDao.findSpec(event.getRowId());

		dbStop.setOwner(event.getOwner());
		dbStop.setGroupKey(event.getGroupKey());
		dbStop.setSourceUrl(event.getSourceUrl());
		dbStop.setBackdrop(event.getBackdrop());
		dbStop.setCoverUrl(event.getCoverUrl());
		dbStop.setSubtitle(event.getSubtitle());
		dbStop.setLyrics(event.getLyrics());
		if (spec != null)
		{
			dbStop.setMaxValue(spec.getMaxValue());
			dbStop.setMinValue(spec.getMinValue());
		}
		dbStop.setSortName(event.getSortName());
		dbStop.setStatus(event.getStatus());
		dbStop.setThumbnail(event.getThumbnail());
		dbStop.setBanner(event.getBanner());
		dbStop.setPriority(0);
	}

	/**
	 * Combines the stop's current start and end with bounds taken from the order's fields through
	 * the PartialBounds helpers, writes both back, then calls normalize on the stop.
	 */
	private void fillTimes(Stop dbStop, MediaItem event)
	{
		LocalDateTimeValue start, finish;

		start = PartialBounds.earlierOf(event.getThumbnail(), event.getPoster());
		finish = PartialBounds.clampBetween(event.getBanner(), event.getPoster(), event.getIcon());

		dbStop.setStartTime(PartialBounds.laterOf(dbStop.getStartTime(), start));
		dbStop.setEndTime(PartialBounds.earliestOf(dbStop.getEndTime(), finish));
		dbStop.normalize();
	}

	/**
	 * Keeps the smallest non-null priority seen across orders in maxPriority; e.g. priorities 5,
	 * null, 3 leave 3, and a null priority never changes it.
	 */
	private void updateEarliest(Stop dbStop, MediaItem order)
	{
		Integer val;

		val = order.getPriority();
		if (val != null)
		{
			if (dbStop.getMaxPriority() == null)
			{
				dbStop.setMaxPriority(val);
			}
			else if (val < dbStop.getMaxPriority())
			{
				dbStop.setMaxPriority(val);
			}
		}
	}
}

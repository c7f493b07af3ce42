/*
 * Order repository over one data store. It finds orders through the scan store's ids, exposes them
 * as an observable that loads each order by id only as it is emitted, records package scans
 * through a task the store executes, and looks up order locations by id.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.DataStore2.EventRepository2;
import app.core.DataStore2.ListStore;

public class OrderRepository2 implements OrderSource2 {

	private final DataStore2 api;
	final DataStore2.ChainTable orders;
	final DataStore2.LoadCounter packages;
	private final ListStore scans;
	private final EventRepository2 locations;

	public OrderRepository2(final DataStore2 api) {
		this.api = api;
		this.orders = api.getChainTable();
		this.packages = api.getLoadCounter();
		this.scans = api.getListStore();
		this.locations = api.getEventRepository2();
	}

	public boolean hasOrders() {
		// There are orders only when the ids the scan store returns for argument 1 match at least
		// one entry in the order table.
		final List<Long> orderIds = scans.findOrderIds(1);
		return !orders.findOrdersByIds(orderIds).isEmpty();
	}

	@Override
	public Observable<MediaItem> getOrders() {
		final List<Long> orderIds = getOrderIds();
		// The id list is read now, but each order is loaded by OrderMapper3 only when the
		// observable emits its id.
		final Observable ids = Observable.create(new OnSubscribeFromIterable(orderIds));

		final OrderMapper3 mapper = new OrderMapper3(this);
		final OnSubscribeMap mapped = new OnSubscribeMap(ids, mapper);

		return Observable.create(mapped);
	}

	public List<Long> getOrderIds() {
		final List<Long> scannedIds = scans.findOrderIds(1);
		final List<MediaItem> orders = this.orders.findOrdersByIds(scannedIds);
		final List<Long> orderIds = new ArrayList<>();
		// A null or empty lookup gives an empty list, never null.
		if (orders == null || orders.isEmpty()) {
			return orderIds;
		}
		for (MediaItem order : orders) {
			orderIds.add(order.getRowId());
		}
		return orderIds;
	}

	public Subscription3 scanPackage(final String remoteNodeId, final Reservation delivery) {
		// The one-slot array lets ScanTask2 hand back the inserted package status; the method
		// returns whatever the slot holds once execute returns, which is null if the task has not
		// run by then.
		final Subscription3[] packageInfo = new Subscription3[1];
		this.api.execute(new ScanTask2(this, remoteNodeId, delivery, packageInfo));
		return packageInfo[0];
	}

	@Override
	public MeasurementSpec getOrder(long id) {
		return locations.findByOrderId(id);
	}

}

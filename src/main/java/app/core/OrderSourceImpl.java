/*
 * Defers all work to subscription time: each subscriber gets a fresh MapValuesTask run against
 * this store for the given ids.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeDefer;

public class OrderSourceImpl implements OrderSource {
	final DataStore2 db;

	public OrderSourceImpl(DataStore2 db) {
		this.db = db;
	}

	@Override
	public Observable<PickBatch> fetchOrders(final List<Long> ids) {
		return Observable.create(new OnSubscribeDefer(new MapValuesTask(this, ids)));
	}
}

/*
 * Deferred factory for fetchOrders: at each subscription it builds summaries for the ids with a
 * LoadingSummaryBuilder on the owner's store, then emits the map's values one by one.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFromIterable;
import rx.functions.Func0;

class MapValuesTask implements Func0 {
	final OrderSourceImpl owner;
	final List ids;

	MapValuesTask(OrderSourceImpl owner, List ids) {
		this.owner = owner;
		this.ids = ids;
	}

	@Override
	public Observable<PickBatch> call() {
		Collection summaries = new LoadingSummaryBuilder(owner.db).loadSummariesByIds(ids).values();
		return Observable.create(new OnSubscribeFromIterable(summaries));
	}
}

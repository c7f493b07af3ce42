/*
 * Implements ItemGateway over a confirmation source and an API client. fetchItems maps each
 * fetched slot to a LoadingRecord through ItemMapper2 and gathers them into one list, emitted once
 * the slot source completes. submitItems wraps a SubmitTask so the export runs only when the
 * returned Observable is subscribed. SubmitTask reads the package-visible gateway field directly.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFromCallable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;

public class ItemSubmitter implements ItemGateway {

	private final ConfirmationSource db;
	final ApiClient gateway;

	public ItemSubmitter(ConfirmationSource db, ApiClient gateway) {
		this.db = db;
		this.gateway = gateway;
	}

	@Override
	public Observable<List<LoadingRecord>> fetchItems() {
		Observable slots = db.getFetcher().fetch();
		ItemMapper2 mapper = new ItemMapper2(this);
		Observable records = Observable.create(new OnSubscribeMap(slots, mapper));
		// collects all mapped records into one list
		OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
		return Observable.create(new OnSubscribeLift(records.onSubscribe, toList));
	}

	@Override
	public Observable<Void> submitItems(final boolean clear, final List<LoadingRecord> loadingRecords, final String availableCapacity, final String equipmentForNextStop, final String stopBarcode) {
		return Observable.create(new OnSubscribeFromCallable(new SubmitTask(this, loadingRecords, clear, availableCapacity, equipmentForNextStop, stopBarcode)));
	}
}

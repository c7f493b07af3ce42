/*
 * Builds reactive loading operations over a DataStore. Status items are assembled by zipping
 * header, capacity and collected history streams. Header edits use two stages: a Func1 changes
 * each emitted header's priority or retry count in place, then a reloader flat-maps it into
 * loadStatusItems. Item edits look up an ItemEntry, optionally change it, and convert it with
 * DeviationMapper into a LoadingDeviationItem.
 */
package app.core;

import java.util.ArrayList;

import app.core.Observable;
import app.core.Func1;
import app.core.OperatorSwitchIfEmpty;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.OperatorZip;
import app.core.ScalarSynchronousObservable;

@SuppressWarnings("rawtypes")
public abstract class LoadingOperations {

    protected final DataStore2 database;
    protected final ServiceApi headerStore;
    /**
     * repository is the source of every stream built below.
     */
    protected final DataStore repository;

    public LoadingOperations(final DataStore2 database, final ServiceApi headerStore, final DataStore repository) {
        super();
        this.database = database;
        this.headerStore = headerStore;
        this.repository = repository;
    }

    public abstract DeviationRules createLoader();

    // combines header, capacity and the list of deviation items (empty if there are none) into status items
    public Observable<LoadingStatusItem> loadStatusItems() {
        // In LoadingRepositoryBase these three streams are separate maps over the same cached
        // session.
        final Observable<SyncCursor> headers = this.repository.listSlots();
        final Observable<LoadingCapacity> capacities = this.repository.listContainers();
        final Observable items = this.repository.listHistory();
        final OperatorToObservableList collect = OperatorToObservableList.Holder.INSTANCE;
        // Collects every history item into one list, so this source emits a single list however
        // many items there are.
        final Observable itemLists = Observable.create(new OnSubscribeLift(items.onSubscribe, collect));
        // The empty-list fallback makes the third zip source emit even when the collected stream
        // completes with nothing, so the zip still gets a list.
        final ScalarSynchronousObservable emptyList = ScalarSynchronousObservable.create(new ArrayList());
        final OperatorSwitchIfEmpty fallback = new OperatorSwitchIfEmpty<>(emptyList);
        final Observable nonEmptyItemLists = Observable.create(new OnSubscribeLift(itemLists.onSubscribe, fallback));

        final StatusBuilder combiner = new StatusBuilder(this);
        // The three sources are wrapped as one array emission so the zip operator can subscribe to
        // all of them; StatusBuilder receives one header, one capacity and one list per result.
        final Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{headers, capacities, nonEmptyItemLists});
        final OperatorZip combine = new OperatorZip<>(combiner);
        return Observable.create(new OnSubscribeLift(sources.onSubscribe, combine));
    }

    /**
     * Maps each order status record from listRecords to a StockRecord through SummaryMapper3.
     */
    public Observable<StockRecord> loadSummary() {
        final Observable<Reservation> orders = this.repository.listRecords();
        return Observable.create(new OnSubscribeMap(orders, new SummaryMapper3(this)));
    }

    /**
     * IndexIncrementer raises each header's priority by one, then IndexIncrementReloader swaps the
     * changed header for a full loadStatusItems stream. The next three methods follow the same
     * pattern, where count means retry count.
     */
    public Observable<LoadingStatusItem> incrementIndex() {
        final Observable<SyncCursor> headers = this.repository.listSlots();
        return Observable.create(new OnSubscribeMap(headers, new IndexIncrementer(this))).flatMap(new IndexIncrementReloader(this));
    }

    public Observable<LoadingStatusItem> incrementCount() {
        final Observable<SyncCursor> headers = this.repository.listSlots();
        return Observable.create(new OnSubscribeMap(headers, new StatusCountIncrementer(this))).flatMap(new CountIncrementReloader(this));
    }

    public Observable<LoadingStatusItem> decrementIndex() {
        final Observable<SyncCursor> headers = this.repository.listSlots();
        return Observable.create(new OnSubscribeMap(headers, new IndexDecrementer(this))).flatMap(new IndexDecrementReloader(this));
    }

    public Observable<LoadingStatusItem> decrementCount() {
        final Observable<SyncCursor> headers = this.repository.listSlots();
        return Observable.create(new OnSubscribeMap(headers, new StatusCountDecrementer(this))).flatMap(new CountDecrementReloader(this));
    }

    /**
     * setIndex and setCount follow the same pattern with an absolute value, e.g. setIndex(5) sets
     * priority to 5 on every emitted header before reloading.
     */
    public Observable<LoadingStatusItem> setIndex(final int index) {
        final Observable<SyncCursor> headers = this.repository.listSlots();
        return Observable.create(new OnSubscribeMap(headers, new IndexSetter(this, index))).flatMap(new InitialStatusLoader(this));
    }

    public Observable<LoadingStatusItem> setCount(final int count) {
        final Observable<SyncCursor> headers = this.repository.listSlots();
        return Observable.create(new OnSubscribeMap(headers, new CountSetter(this, count))).flatMap(new IndexSetReloader(this));
    }

    // # operations on an item
    public Observable<LoadingDeviationItem> removeItem(final String barcode) {
        // The item comes from the repository's findBarcode and is converted with DeviationMapper.
        final Observable<ItemEntry> items = this.repository.findBarcode(barcode);
        return Observable.create(new OnSubscribeMap(items, this.statusMapper()));
    }

    public Observable<LoadingDeviationItem> getItem(final String code) {
        // Looks the item up by activity code through findActivity, then converts it the same way.
        final Observable<ItemEntry> items = this.repository.findActivity(code);
        return Observable.create(new OnSubscribeMap(items, this.statusMapper()));
    }

    /**
     * The item from findItem has its level raised by one in place before conversion, so the
     * returned count is the new level, e.g. 2 becomes 3.
     */
    public Observable<LoadingDeviationItem> increaseItemCount(final String barcode) {
        final Observable<ItemEntry> items = this.repository.findItem(barcode);
        final Observable modifiedItems = Observable.create(new OnSubscribeMap(items, new ItemCountIncrementer(this)));
        return Observable.create(new OnSubscribeMap(modifiedItems, this.statusMapper()));
    }

    public Observable<LoadingDeviationItem> decreaseItemCount(final String barcode) {
        final Observable<ItemEntry> items = this.repository.findItem(barcode);
        final Observable modifiedItems = Observable.create(new OnSubscribeMap(items, new ItemCountDecrementer(this)));
        return Observable.create(new OnSubscribeMap(modifiedItems, this.statusMapper()));
    }

    /**
     * Replaces the item's description with remark, which DeviationMapper then reports as the
     * deviation's remark.
     */
    public Observable<LoadingDeviationItem> setItemRemark(final String barcode, final String remark) {
        final Observable<ItemEntry> items = this.repository.findItem(barcode);
        final Observable modifiedItems = Observable.create(new OnSubscribeMap(items, new RemarkSetter(this, remark)));
        return Observable.create(new OnSubscribeMap(modifiedItems, this.statusMapper()));
    }

    /**
     * Returns a new DeviationMapper on each call; it holds only a reference to this instance.
     */
    private Func1<ItemEntry, LoadingDeviationItem> statusMapper() {
        return new DeviationMapper(this);
    }

}

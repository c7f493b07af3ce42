/*
 * Answers the PackageCounts queries for a fixed route id and list of order ids by building
 * reactive pipelines over those ids. Each pipeline starts from the id list, looks each id up in
 * the shared StopDataHolder, and maps the results onward. loadTexts turns them into text values
 * through records and lookups, loadDetails into one summary bundle holding all revisions, and
 * hasPending into a count of ID-checked revisions. The first two are lazy, while hasPending, and
 * getPendingCount through it, block the calling thread until the count is known.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.OnSubscribeReduceSeed;
import app.core.OperatorMerge;
import app.core.Actions;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.ScalarFlatMapOnSubscribe;
import app.core.ScalarSynchronousObservable;
import app.core.UtilityFunctions;

public class OrderPlanner implements PackageCounts {
    private final DataStore2 store = StoreHolder2.Instance.getStore();
    final DataStore2.ListStore orderQuery;
    private DataStore2.ReportRepository routeCache;
    private final int routeId;
    private final List<Long> orderIds;


    public OrderPlanner(int routeId, List<Long> ids) {
        orderQuery = store.getListStore();
        routeCache = store.getReportRepository();
        this.routeId = routeId;
        this.orderIds = ids;
    }

    @Override
    public Observable<TextValue> loadTexts() {
        // Each id is looked up, turned into a record, and then mapped by RecordLookup to a further
        // observable whose items are flattened into one stream before the final text mapping.
        Observable orders = Observable.create(new OnSubscribeFromIterable(orderIds));
        Observable loaded = Observable.create(new OnSubscribeMap(orders, new OrderLoader2(this)));
        Observable records = Observable.create(new OnSubscribeMap(loaded, new ItemToRecordMapper(this)));
        RecordLookup lookup = new RecordLookup(this);
        Observable merged;
        // single-value sources are flattened directly, all others are mapped and then merged
        if (records.getClass() == ScalarSynchronousObservable.class) {
            merged = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe((ScalarSynchronousObservable) records, lookup));
        } else {
            Observable mapped = Observable.create(new OnSubscribeMap(records, lookup));
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                merged = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe((ScalarSynchronousObservable) mapped, UtilityFunctions.Identity.INSTANCE));
            } else {
                OperatorMerge merge = OperatorMerge.Holder.INSTANCE;
                // Merges the observables emitted by the lookup by subscribing to all of them, so
                // texts from different orders may interleave in the order they arrive.
                merged = Observable.create(new OnSubscribeLift(mapped.onSubscribe, merge));
            }
        }
        return Observable.create(new OnSubscribeMap(merged, new ItemToTextMapper(this)));
    }

    @Override
    public Observable<OrderSummaryBundle> loadDetails() {
        Observable orders = Observable.create(new OnSubscribeFromIterable(orderIds));
        Observable loaded = Observable.create(new OnSubscribeMap(orders, new OrderByIdLoader(this)));
        // Each Reservation's booking id selects its revision, so the summary lists revisions
        // rather than reservations.
        Observable revisions = Observable.create(new OnSubscribeMap(loaded, new OrderToRevisionMapper(this)));
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        // toList collects every revision into one list, emitted once the id stream completes; with
        // no ids it emits an empty list, and SummaryMapper4 still builds one bundle from it.
        Observable revisionLists = Observable.create(new OnSubscribeLift(revisions.onSubscribe, listOperator));
        return Observable.create(new OnSubscribeMap(revisionLists, new SummaryMapper4(this)));
    }

    @Override
    public DocumentWriter createWriter() {
        return new PackageFilesWriter(orderIds);
    }

    @Override
    public int getMaxItems() {
        return 35;
    }

    @Override
    public int getBatchSize() {
        return 20;
    }

    @Override
    public int getPendingCount() {
        // Collapses the pending check to 0 or 1: for example, three ID-checked revisions still
        // give 1. Each call reruns the blocking count.
        return hasPending() ? 1 : 0;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean hasPending() {
        Observable orders = Observable.create(new OnSubscribeFromIterable(orderIds));
        Observable revisions = Observable.create(new OnSubscribeMap(orders, new RevisionLoader(this)));
        Observable checked = Observable.create(new OnSubscribeFilter(revisions, new IdCheckFlagMapper(this)));
        Integer initial = 0;
        InternalObservableUtils.PlusOneFunc2 counter = InternalObservableUtils.COUNTER;
        // Reduces from seed 0, adding one per revision that passed the filter: revisions A, B and
        // C with only B and C linked to IDCHECK give 2.
        Observable count = Observable.create(new OnSubscribeReduceSeed(checked, initial, counter));
        // blocks until the number of revisions with an ID check is known
        BlockingObservable blocking = new BlockingObservable<>(count);
        Integer fallback = 0;
        Observable identity = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
        // single with default 0 yields the one reduced count and falls back to 0 if nothing is
        // emitted.
        OperatorSingle single = new OperatorSingle<>(fallback);
        // True when at least one order id's revision has an ID check.
        return ((Integer) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identity.onSubscribe, single)))).intValue() > 0;
    }
}

/*
 * Works over a fixed list of ids. loadRoutes wraps OrderSnapshotTask in a Single that runs it on
 * subscription. hasPending blocks while each id is mapped through DeliveryByIdMapper, kept only if
 * SignatureFilter accepts it, and counted.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.Single;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.OnSubscribeReduceSeed;
import app.core.Actions;
import app.core.SingleFromCallable;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class PendingOrdersQuery {
    final List<Long> ids;

    public PendingOrdersQuery(List<Long> ids) {
        this.ids = ids;
    }

    public Single<StopSnapshot> loadRoutes() {
        OrderSnapshotTask task = new OrderSnapshotTask(this);
        return Single.create(new SingleFromCallable(task));
    }

    /**
     * Example: for ids [4, 7, 9] where two mapped entries pass the filter, the count is 2 and the
     * result is true; an empty id list counts 0 and gives false.
     */
    public boolean hasPending() {
        List<Long> ids = this.ids;
        Observable src = Observable.create(new OnSubscribeFromIterable(ids));
        DeliveryByIdMapper mapper = new DeliveryByIdMapper(this);
        Observable mapped = Observable.create(new OnSubscribeMap(src, mapper));
        SignatureFilter filter = new SignatureFilter(this);
        Observable filtered = Observable.create(new OnSubscribeFilter(mapped, filter));
        // Counts the remaining entries
        Integer zero = 0;
        InternalObservableUtils.PlusOneFunc2 reducer = InternalObservableUtils.COUNTER;
        Observable reduced = Observable.create(new OnSubscribeReduceSeed(filtered, zero, reducer));
        BlockingObservable awaiter = new BlockingObservable<>(reduced);
        Integer count = 0;
        Observable source = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped2 = Observable.create(new OnSubscribeMap(source, identity));
        // count, 0, is passed as OperatorSingle's default value, so the result being unboxed below
        // is an Integer.
        OperatorSingle collector = new OperatorSingle(count);
        return ((Integer) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped2.onSubscribe, collector)))).intValue() > 0;
    }
}

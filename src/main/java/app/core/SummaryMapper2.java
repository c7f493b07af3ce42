/*
 * Builds a StockRecord for one reservation. It reads the reservation's order and counts the
 * enabled equipment usages linked to it, blocking until that count is known.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFilter;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OnSubscribeReduceSeed;
import app.core.Actions;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

// map stock record
class SummaryMapper2 implements Func1<Reservation, StockRecord> {
    final BaseRouteRepo repo;

    SummaryMapper2(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public StockRecord call(Reservation cursor) {
        MediaItem order = repo.routeStore.getOrder(cursor.getCreatedAt());
        Observable usages = repo.stopStore.observeEquipment(cursor.getCreatedAt());
        StopAvailabilityMapper filter = new StopAvailabilityMapper(this);
        // StopAvailabilityMapper filters the usages, and a reduce seeded with 0 counts them; for
        // example, three usages of which two are enabled give 2.
        Observable available = Observable.create(new OnSubscribeFilter(usages, filter));
        Integer initial = 0;
        InternalObservableUtils.PlusOneFunc2 counter = InternalObservableUtils.COUNTER;
        Observable counted = Observable.create(new OnSubscribeReduceSeed(available, initial, counter));
        BlockingObservable blocking = new BlockingObservable<>(counted);
        Integer fallback = 0;
        Observable source = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle operator = new OperatorSingle<>(fallback);
        // The calling thread waits here for the single count, with 0 as the default if no value
        // arrives.
        int count = (Integer) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, operator)));
        // The order's row id becomes fromId and the booking id becomes toId. The order's owner
        // fills the note, the country fills the code and the priority fills the line number.
        return new StockRecord()
                .setFromId(order.getRowId().longValue())
                .setQuantity(count)
                .setToId(cursor.getBookingId().longValue())
                .setNote(order.getOwner())
                .setCode(cursor.getCountry())
                .setLineNo(cursor.getPriority().intValue());
    }
}

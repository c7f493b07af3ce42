/*
 * Builds a stream of StockRecords by zipping the store's stock stream with its record stream.
 * Items are paired by position, and each pair is merged by OrderStopCombiner.
 */
package app.core;

import app.core.Observable;
import app.core.OnSubscribeLift;
import app.core.OperatorZip;
import app.core.ScalarSynchronousObservable;

public class OrderStopRepository {
    private final DataStore source;

    public OrderStopRepository(DataStore source) {
        this.source = source;
    }

    public Observable<StockRecord> getOrderStops() {
        Observable<MediaItem> orders = source.listStocks();
        Observable<Reservation> stops = source.listRecords();
        OrderStopCombiner combiner = new OrderStopCombiner(this);
        // OperatorZip is lifted onto a stream of streams, so the two sources are wrapped together
        // as one scalar array value first.
        Observable zipped = ScalarSynchronousObservable.create((Object) new Observable[]{orders, stops});
        OperatorZip function = new OperatorZip<>(combiner);
        Observable flatMapped = Observable.create(new OnSubscribeLift(zipped.onSubscribe, function));
        return flatMapped;
    }
}

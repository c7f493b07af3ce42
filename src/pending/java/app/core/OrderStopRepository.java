package app.core;

import app.core.aVV;
import app.core.aXf;
import app.core.aYf;
import app.core.aZk;

public class OrderStopRepository {
    private final DataStore source;

    public OrderStopRepository(DataStore source) {
        this.source = source;
    }

    /**
     * Both lists come from the same source. Each combined pair goes through OrderStopCombiner and
     * becomes one StockRecord.
     */
    public aVV<StockRecord> getOrderStops() {
        aVV<MediaItem> orders = source.listStocks();
        aVV<Reservation> stops = source.listRecords();
        OrderStopCombiner combiner = new OrderStopCombiner(this);
        aVV zipped = aZk.c((Object) new aVV[]{orders, stops});
        aYf function = new aYf<>(combiner);
        aVV flatMapped = aVV.a(new aXf(zipped.d, function));
        return flatMapped;
    }
}

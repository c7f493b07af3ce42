package app.core;

import app.core.aVV;
import app.core.aWC;
import app.core.aWW;
import app.core.aXI;
import app.core.aXd;
import app.core.aXf;
import app.core.aXi;
import app.core.aYX;
import app.core.aZN;
import app.core.aZt;

// map stock record
class SummaryMapper2 implements aWC<Reservation, StockRecord> {
    final BaseRouteRepo repo;

    SummaryMapper2(BaseRouteRepo repo) {
        this.repo = repo;
    }

    /**
     * The reservation's createdAt value is used as the key for both the order lookup and the usage
     * query. Initial and fallback counts are both 0. getPriority must not return null.
     */
    @Override
    public StockRecord c(Reservation cursor) {
        MediaItem order = repo.routeStore.getOrder(cursor.getCreatedAt());
        aVV usages = repo.stopStore.observeEquipment(cursor.getCreatedAt());
        StopAvailabilityMapper filter = new StopAvailabilityMapper(this);
        aVV available = aVV.a(new aWW(usages, filter));
        Integer initial = 0;
        aYX.c counter = aYX.b_2;
        aVV counted = aVV.a(new aXi(available, initial, counter));
        aZN blocking = new aZN<>(counted);
        Integer fallback = 0;
        aVV source = blocking.d;
        aZt.c identity = aZt.c.INSTANCE;
        aVV mapped = aVV.a(new aXd(source, identity));
        aXI operator = new aXI<>(fallback);
        int count = (Integer) blocking.c(aVV.a(new aXf(mapped.d, operator)));
        return new StockRecord()
                .setFromId(order.getRowId().longValue())
                .setQuantity(count)
                .setToId(cursor.getBookingId().longValue())
                .setNote(order.getOwner())
                .setCode(cursor.getCountry())
                .setLineNo(cursor.getPriority().intValue());
    }
}

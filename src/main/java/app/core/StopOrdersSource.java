package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash on delivery screen's data: the order statuses with the given ids as the stops being
 * closed hold them (StopDataHolder), their stop and orders for the header, and one payment per
 * status that carries an amount.
 */
public class StopOrdersSource implements PlanService {
    private final List<Long> ids;

    public StopOrdersSource(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public Observable<PlanResult> fetchResult() {
        return Observable.fromCallable(() -> {
            List<MediaItem> orders = new ArrayList<>();
            for (Long id : ids) {
                orders.add(StopDataHolder.INSTANCE.findOrder(id));
            }
            Stop stop = StopDataHolder.INSTANCE.firstStop();
            return new PlanResult().setTrip(stop)
                    .setOrder(StopDataHolder.INSTANCE.getStopRecord(stop.getId()))
                    .setStops(orders);
        });
    }

    /**
     * The amount is in hundredths, the account name its currency and the notes its payment type,
     * as the delivery signature summary reads them.
     */
    @Override
    public Observable<RouteInfo> fetchInfo() {
        return Observable.defer(() -> {
            List<RouteInfo> payments = new ArrayList<>();
            for (Long id : ids) {
                Reservation status = StopDataHolder.INSTANCE.findStopOrder(id);
                if (status.getLevel() == null) {
                    continue;
                }
                payments.add(new RouteInfo().setStatus(status.getLevel())
                        .setTitle(status.getAccountName())
                        .setOrderKey(status.getNotes())
                        .setNotes(status.getReference()));
            }
            return Observable.from(payments);
        });
    }

    /** Confirming the amounts stores nothing: they are the orders' own, sent with them. */
    @Override
    public Single<Void> reset() {
        return Single.create(new SingleFromCallable<Void>(() -> null));
    }
}

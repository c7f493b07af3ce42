package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The order statuses with the given ids as the stops being closed hold them (StopDataHolder),
 * with the waiting period, when subscribed.
 */
public class ItemLoader2 implements ItemSource5 {
    private final List<Long> ids;

    public ItemLoader2(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public Observable<ReservationList> load() {
        return Observable.fromCallable(() -> {
            List<Reservation> statuses = new ArrayList<>();
            for (Long id : ids) {
                statuses.add(StopDataHolder.INSTANCE.findStopOrder(id));
            }
            return new ReservationList().setReservations(statuses)
                    .setWaitingTime(WaitingPeriod.load().getInterval());
        });
    }
}

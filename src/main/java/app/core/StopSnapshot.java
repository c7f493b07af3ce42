/*
 * Mutable holder whose setters return this, so OrderSnapshotTask can build it in one chained
 * expression; each field stays null until its setter is called.
 */
package app.core;

import java.util.List;

/**
 * Captures a stop with its status record and orders.
 */
public class StopSnapshot {

    private OptionalRecord status;

    private Stop stop;

    private List<MediaItem> orders;

    public Stop getStop() {
        return stop;
    }

    public StopSnapshot setStop(Stop stop) {
        this.stop = stop;
        return this;
    }

    public StopSnapshot setStatus(OptionalRecord status) {
        this.status = status;
        return this;
    }

    public List<MediaItem> getOrders() {
        return orders;
    }

    public StopSnapshot setOrders(List<MediaItem> orders) {
        this.orders = orders;
        return this;
    }
}

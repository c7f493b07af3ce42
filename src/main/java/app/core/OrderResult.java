package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Route computation result: the stop, whether it changed and its orders. The orders list starts
 * empty.
 */
public class OrderResult {
    private Stop stop;
    private boolean changed;
    private List<MediaItem> orders = new ArrayList<>();

    public Stop getStop() {
        return stop;
    }

    public OrderResult setStop(Stop stop) {
        this.stop = stop;
        return this;
    }

    public List<MediaItem> getOrders() {
        return orders;
    }

    public OrderResult setOrders(List<MediaItem> orders) {
        this.orders = orders;
        return this;
    }

    public boolean isChanged() {
        return changed;
    }

    public OrderResult setChanged(boolean changed) {
        this.changed = changed;
        return this;
    }

    /**
     * RouteManager's name for the flag: the stop was already in process (status 1 or 2).
     */
    public OrderResult setErrorStatus(boolean changed) {
        return setChanged(changed);
    }

    /**
     * OrderLoadTask's name for the orders the stop's confirmation changed (the alternative orders
     * of the order actions), whose status goes to the server as for a single order.
     */
    public List<MediaItem> getErrors() {
        return getOrders();
    }

    /** StatusConsumer's names: the flag setErrorStatus sets, and the number of orders. */
    public boolean isErrorStatus() {
        return isChanged();
    }

    public int getCount() {
        return orders.size();
    }
}

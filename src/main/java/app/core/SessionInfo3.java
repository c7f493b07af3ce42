package app.core;

import java.util.List;

/**
 * Mutable bundle of reservation lists, a count and a flag. Fields stay 0, null or false until set.
 * Setters return this for chaining.
 */
public class SessionInfo3 {
    private int count;
    private List<Reservation> items;
    private boolean flag;
    private List<Reservation> reservations;

    public int getCount() {
        return count;
    }

    public SessionInfo3 setCount(int count) {
        this.count = count;
        return this;
    }

    public List<Reservation> getItems() {
        return items;
    }

    public SessionInfo3 setItems(List<Reservation> items) {
        this.items = items;
        return this;
    }

    public boolean isFlag() {
        return flag;
    }

    public SessionInfo3 setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public SessionInfo3 setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
        return this;
    }

    // The order selection's names (SyncManager's results, OrderSelectionPresenter2 and its event
    // subscriber): the result type is the count, the saved flag the flag, the changed orders the
    // items and the orders waiting for confirmation the reservations.

    public int getType() {
        return count;
    }

    public SessionInfo3 setResultCode(int type) {
        return setCount(type);
    }

    public boolean isSaved() {
        return flag;
    }

    public List<Reservation> getOrders() {
        return items;
    }

    public List<Reservation> getPendingOrders() {
        return reservations;
    }
}

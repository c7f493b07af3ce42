/*
 * Marks a reservation delivered when its priority is 1 or 2 and its street value is "3", and then
 * returns true. Every other combination returns false and changes nothing. Both priority handlers
 * apply the same street test.
 */
package app.core;

public class ActionHandler implements ReservationAction {
    @Override
    public boolean matches(Reservation m) {
        switch (m.getPriority()) {
            case 1:
                return this.handleType1(m);
            case 2:
                return this.handleType2(m);
        }
        return false;
    }

    private boolean handleType2(Reservation m) {
        switch (m.getStreet()) {
            case "3":
                markDelivered(m);
                return true;
        }
        return false;
    }

    private boolean handleType1(Reservation m) {
        switch (m.getStreet()) {
            case "3":
                markDelivered(m);
                return true;
        }
        return false;
    }

    private void markDelivered(Reservation m) {
        // The store is fetched from the StoreHolder2 singleton on each call; the handler does not
        // hold it.
        DataStore2 session = StoreHolder2.Instance.getStore();
        session.getCacheApi().markDelivered(m.getBookingId());
    }
}

/*
 * Default Events rules: accept rejects only the stop ids "0" and "3", and the item list and size
 * are always empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRuleSet implements ServiceApi.Events {

    @Override
    public boolean accept(Integer context, String stopId, String trackId) {
        // Switching on a null stopId throws NullPointerException.
        switch (stopId) {
            case "0":
            case "3":
                return false;
            default:
                return true;
        }
    }

    @Override
    public List<ReservationAction> itemsFor(Reservation order) {
        return new ArrayList<>();
    }

    @Override
    public int size() {
        return 0;
    }
}

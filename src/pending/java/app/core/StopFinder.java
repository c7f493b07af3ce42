package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.aVV;
import app.core.aXI;
import app.core.aXK;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;

/**
 * Picks the one stop an order may attach to within the session's container.
 */
public class StopFinder {

    private final DataStore2 dataStore = StoreHolder2.Instance.getStore();
    private final DataStore2.TaskStore routeStore = dataStore.getTaskStore();
    private final DataStore2.ItemStore attachStore = dataStore.getItemStore();

    public Stop findAttachableStop(
            final OrderSession input, final String stopId) {
        final DeviceInfo3 locationData = input.getPickupInfo();

        // Collects the matching stops into a list.
        final aVV stopQuery = attachStore.getStopsWithStatus(stopId, 1);
        final aYd stopLists = aYd.a.b;
        final aVV listed = aVV.a(new aXf(stopQuery.d, stopLists));
        final aZN blocking = new aZN<>(listed);
        final List<Stop> allStops = new ArrayList<>();
        final aVV source = blocking.d;
        final aZt.c identity = aZt.c.INSTANCE;
        final aVV mapped = aVV.a(new aXd(source, identity));
        final aXK firstOnly = new aXK<>(1);
        final aVV limited = aVV.a(new aXf(mapped.d, firstOnly));
        final aXI fallback = new aXI<>(allStops);
        final List<Stop> inStops =
                (List<Stop>) blocking.c(aVV.a(new aXf(limited.d, fallback)));
        final Stop returned;

        // No match gives null. When the session container is the dummy route container, the first
        // match is accepted whatever its container.
        final int inSize = inStops.size();

        if (inSize == 0) {
            return null;
        } else if (inSize == 1) {

            if (locationData.getQuery().equals("DUMMY_ROUTE_CONTAINER")) {
                return inStops.get(0);
            }

            // With a single match from a real container, a match sitting in the dummy container is
            // moved into the session's container in memory only. Otherwise it must already share
            // the session's container.
            final DeviceInfo3 outData = routeStore.findContainer(inStops.get(0).getContainerId());

            if (outData.getQuery().equals("DUMMY_ROUTE_CONTAINER")) {
                returned = inStops.get(0);
                returned.setContainerId(locationData.getUpdatedAt().longValue());
            } else {
                returned = outData.getUpdatedAt().longValue() == locationData
                        .getUpdatedAt().longValue() ? inStops.get(0) : null;
            }
        } else {

            if (locationData.getQuery().equals("DUMMY_ROUTE_CONTAINER")) {
                return inStops.get(0);
            }

            // With several matches, the first one in the session's container wins. If none is
            // there, the result is null.
            for (final Stop stop : inStops) {

                if (stop.getContainerId() == locationData.getUpdatedAt()
                        .longValue()) {
                    return stop;
                }
            }

            returned = null;
        }

        return returned;
    }
}

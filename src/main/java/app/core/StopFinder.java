/*
 * Finds an existing status-1 stop for a given stop id that an order can join in the session's
 * container. It reads the matching stops as one list and picks one by comparing container keys.
 * When the session's container query is "DUMMY_ROUTE_CONTAINER", the first stop is taken without a
 * key check.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class StopFinder {

    private final DataStore2 dataStore = StoreHolder2.Instance.getStore();
    private final DataStore2.TaskStore routeStore = dataStore.getTaskStore();
    private final DataStore2.ItemStore attachStore = dataStore.getItemStore();

    /**
     * Returns null when no stop fits. A stop's container id holds a container's updatedAt value,
     * and that is the key compared throughout.
     */
    public Stop findAttachableStop(
            final OrderSession input, final String stopId) {
        final DeviceInfo3 locationData = input.getPickupInfo();

        // Collects the matching stops into a list.
        final Observable stopQuery = attachStore.getStopsByOrderAndStatus(stopId, 1);
        final OperatorToObservableList stopLists = OperatorToObservableList.Holder.INSTANCE;
        final Observable listed = Observable.create(new OnSubscribeLift(stopQuery.onSubscribe, stopLists));
        final BlockingObservable blocking = new BlockingObservable<>(listed);
        // allStops stays empty and is handed to OperatorSingle as its default value.
        final List<Stop> allStops = new ArrayList<>();
        final Observable source = blocking.o;
        final UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        final Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        final OperatorTake firstOnly = new OperatorTake<>(1);
        final Observable limited = Observable.create(new OnSubscribeLift(mapped.onSubscribe, firstOnly));
        final OperatorSingle fallback = new OperatorSingle<>(allStops);
        final List<Stop> inStops =
                (List<Stop>) blocking.blockForSingle(Observable.create(new OnSubscribeLift(limited.onSubscribe, fallback)));
        final Stop returned;

        final int inSize = inStops.size();

        // With no matching stop, there is nothing to attach to.
        if (inSize == 0) {
            return null;
        } else if (inSize == 1) {

            if (locationData.getQuery().equals("DUMMY_ROUTE_CONTAINER")) {
                return inStops.get(0);
            }

            // Loads the container the single stop belongs to, so its key can be compared.
            final DeviceInfo3 outData = routeStore.findContainer(inStops.get(0).getContainerId());

            // A stop whose own container is the dummy one is claimed for the session's container
            // by setting its container id. That change is not saved here.
            if (outData.getQuery().equals("DUMMY_ROUTE_CONTAINER")) {
                returned = inStops.get(0);
                returned.setContainerId(locationData.getUpdatedAt().longValue());
            } else {
                // Otherwise the stop qualifies only when both containers have the same updatedAt
                // value.
                returned = outData.getUpdatedAt().longValue() == locationData
                        .getUpdatedAt().longValue() ? inStops.get(0) : null;
            }
        } else {

            // With several stops, a dummy session container takes the first one. Otherwise the
            // first stop whose container id equals the session container's key wins, and the
            // result is null if none does.
            if (locationData.getQuery().equals("DUMMY_ROUTE_CONTAINER")) {
                return inStops.get(0);
            }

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

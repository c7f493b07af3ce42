package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds an existing Stop an order can be attached to.
 *
 */
public class StopFinder2 {
    private final DataStore2 store = StoreHolder2.Instance.getStore();
    private final DataStore2.TaskStore containerDao = store.getTaskStore();
    private final DataStore2.ListStore stopDao = store.getListStore();

    /**
     * Fetches the stop matching the container of the order.
     * @param orderSession The original order message
     * @param stopId The id of the stop
     * @return the matching Stop, or null if there is none
     */
    public Stop findStop(OrderSession orderSession, String stopId) {
        DeviceInfo3 currentContainer = orderSession.getPickupInfo();
        Observable stopQuery = stopDao.observeStopsByCadisAndType(stopId, 0);
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable listQuery = Observable.create(new OnSubscribeLift(stopQuery.onSubscribe, listOperator));
        BlockingObservable blockingQuery = new BlockingObservable<>(listQuery);
        // result used when the query emits nothing
        ArrayList emptyResult = new ArrayList<>();
        Observable source = blockingQuery.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorTake takeFirst = new OperatorTake<>(1);
        Observable firstOnly = Observable.create(new OnSubscribeLift(mapped.onSubscribe, takeFirst));
        // Takes the first list emitted by the stop query, or an empty list if it emits none, so
        // localStops is never null.
        OperatorSingle singleOrDefault = new OperatorSingle<>(emptyResult);
        List<Stop> localStops = (List<Stop>) blockingQuery.blockForSingle(Observable.create(new OnSubscribeLift(firstOnly.onSubscribe, singleOrDefault)));

        int stopCount = localStops.size();
        if (stopCount == 0) {
            return null;
        } else if (stopCount == 1) {
            // The dummy loading container matches any stop, so the first stop found is returned
            // without checking its container.
            if(currentContainer.getName().equals("DUMMY_LOADING_CONTAINER")) {
                return localStops.get(0);
            }
        DeviceInfo3 cargo = this.containerDao.findContainer(localStops.get(0).getContainerId());
            if (currentContainer.getName().equals(cargo.getName())) {
                // If the container name matches but the record differs, the stop is reassigned to
                // the current container in memory before it is returned.
                localStops.get(0).setContainerId(currentContainer.getRecordId().longValue());
                return localStops.get(0);
            } else if (cargo.getRecordId().longValue() == currentContainer.getRecordId().longValue()) {
                return localStops.get(0);
            } else {
                return null;
            }
        } else {
            if(currentContainer.getName().equals("DUMMY_LOADING_CONTAINER")) {
                return localStops.get(0);
            }

        }
        // Reached only when there are two or more stops. The first stop whose containerId equals
        // the current container's record id is returned; if none matches, the result is null.
        for (Stop localStop : localStops) {
            if (localStop.getContainerId() == currentContainer.getRecordId().longValue()) {
                return localStop;
            }
        }
        return null;
    }

    /** The order change strategies ask for the stop to attach to under this name. */
    public Stop findAttachableStop(OrderSession orderSession, String stopId) {
        return findStop(orderSession, stopId);
    }
}

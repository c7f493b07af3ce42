/*
 * Applies an accept or reject decision to a journey and everything under it. The journey is saved
 * first. Then each stop that the list store reports as not active for the journey's distance value
 * has its status record set. Then each package under that stop has its order status set and one
 * result added to the shared list. An accepted decision writes 3 at every level and a rejected one
 * writes 0. The journey also gets origin code "1" or "2" and the reason text.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class ClosureResponseTask implements Runnable {
    final ClosureResponseHandler parent;
    final Journey journey;
    final boolean accepted;
    final String statusText;
    /**
     * This is the caller's list, not a copy, so results appended here are what the handler posts.
     */
    final List results;
    final DeviceInfo3 container;

    @Override
    public void run() {
        applyDecision();
    }

    private void applyDecision() {
        // The journey is rewritten in full before saving: status cleared, code "1" for accept or
        // "2" for reject, passenger value 3 or 0, and the reason text stored in the route id.
        journey.setStatus(null);
        journey.setOriginCode(accepted ? "1" : "2");

        journey.setPassengers(accepted ? 3 : 0);
        journey.setRouteId(statusText);
        // The journey is saved before any stop is touched, so a failure in the stop loop leaves
        // the journey already updated.
        parent.containerDao.saveLocation(journey);

        updateStops();
    }

    private void updateStops() {
        // Stops are selected by the journey's distance value, and only those the store reports as
        // not active.
        Observable stopQuery = parent.positionDao.observeStopsNotActive(journey.getDistance());
        // Runs the stop query and collects its results into a list
        OperatorToObservableList mapper = OperatorToObservableList.Holder.INSTANCE;
        // The chain from here to the loop gathers every stop the query emits into one list. The
        // calling thread then blocks until that list is delivered, so the loop sees the complete
        // result set.
        Observable mapped = Observable.create(new OnSubscribeLift(stopQuery.onSubscribe, mapper));
        BlockingObservable runner = new BlockingObservable<>(mapped);
        ArrayList collected = new ArrayList<>();
        Observable source = runner.o;
        UtilityFunctions.Identity filter = UtilityFunctions.Identity.INSTANCE;
        Observable filtered = Observable.create(new OnSubscribeMap(source, filter));
        Observable wrapped = Observable.create(new OnSubscribeTakeLastOne(filtered));
        OperatorSingle collector = new OperatorSingle<>(collected);
        for (Stop stop : (List<Stop>) runner.blockForSingle(Observable.create(new OnSubscribeLift(wrapped.onSubscribe, collector)))) {
            OptionalRecord ord = parent.positionDao.getStatusForStop(stop.getStopId());
            // Each stop's status record is loaded by stop id and gets the same 3 or 0 code as the
            // journey's passenger value.
            ord.setStatus(accepted ? 3 : 0);
            parent.positionDao.saveStopStatus(ord);
            // Packages are handled after the stop's status is saved, stop by stop, so results come
            // out grouped by stop in query order.
            updatePackages(stop);
        }
    }

    private void updatePackages(Stop stop) {
        // Same blocking gather as for stops, keyed by the stop id.
        Observable packageQuery = parent.packageDao.findOrdersByPackage(stop.getStopId());
        // Runs the package query and collects its results into a list
        OperatorToObservableList mapper = OperatorToObservableList.Holder.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeLift(packageQuery.onSubscribe, mapper));
        BlockingObservable runner = new BlockingObservable<>(mapped);
        ArrayList collected = new ArrayList<>();
        Observable source = runner.o;
        UtilityFunctions.Identity filter = UtilityFunctions.Identity.INSTANCE;
        Observable filtered = Observable.create(new OnSubscribeMap(source, filter));
        Observable wrapped = Observable.create(new OnSubscribeTakeLastOne(filtered));
        OperatorSingle collector = new OperatorSingle<>(collected);
        for (MediaItem pkg : (List<MediaItem>) runner.blockForSingle(Observable.create(new OnSubscribeLift(wrapped.onSubscribe, collector)))) {
            Reservation res = parent.packageDao.getOrderStatus(pkg.getRowId());
            // The order status gets 3 on accept or 0 on reject, matching the stop code.
            res.setInfantCount(accepted ? 3 : 0);
            parent.packageDao.saveOrderStatus(res);
            // A stop with no packages contributes no result.
            results.add(OrderStopMapper.buildResult(container, stop, pkg));
        }
    }

    ClosureResponseTask(ClosureResponseHandler parent, Journey journey, boolean accept, String statusText, List results, DeviceInfo3 container) {
        this.parent = parent;
        this.journey = journey;
        this.accepted = accept;
        this.statusText = statusText;
        this.results = results;
        this.container = container;
    }
}

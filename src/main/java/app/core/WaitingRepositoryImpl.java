/*
 * Implements WaitingRepository over a TrackingRepository and uses a TrackingReporter to send
 * unsynced requests. The remove and apply-state work is packaged in callables and runs only when
 * they are invoked, while loadStops reads the inventory and updateStop saves as soon as each is
 * called.
 */
package app.core;

import java.util.List;

public class WaitingRepositoryImpl implements WaitingRepository {
    final TrackingRepository source;
    private final TrackingReporter scheduler;

    public WaitingRepositoryImpl(TrackingRepository source, TrackingReporter scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<TrackingRequest> loadStops() {
        // The inventory is read now; StopItemMapper then expands each record with its damages and
        // photos.
        List list = source.getAllInventory();
        Observable items = Observable.create(new OnSubscribeFromIterable(list));
        StopItemMapper mapper = new StopItemMapper(this);
        return Observable.create(new OnSubscribeMap(items, mapper));
    }

    @Override
    public Observable<Void> removeStop(long stopId) {
        RemoveStopAsync task = new RemoveStopAsync(this, stopId);
        return Observable.create(new OnSubscribeFromCallable(task));
    }

    @Override
    public Observable<TrackingRequest> updateStop(TrackingRequest request) {
        // The save happens during this call, and the observable only carries the saved request.
        return ScalarSynchronousObservable.create(source.save(request));
    }

    @Override
    public Observable<Void> applyStates(List<TrackingRequest> requests) {
        ApplyStatesTask task = new ApplyStatesTask(this, requests);
        return Observable.create(new OnSubscribeFromCallable(task));
    }

    final void processStops(List<TrackingRequest> requests) {
        for (TrackingRequest header : requests) {
            // Requests that are already synced are skipped. The rest are sent, flagged synced and
            // not closed, then saved, so a repeat call sends nothing twice.
            if (!header.getHeader().isSynced()) {
                this.scheduler.send(header);
                header.getHeader().setSynced(true);
                header.getHeader().setClosed(false);
                source.save(header);
            }
        }
    }

    @Override
    public YardInventoryRecord findStop(String registrationNumber) {
        return source.findInventory(registrationNumber);
    }

    @Override
    public void updateLocation(String stopCode, Double latitude, Double longitude, int updateLocation) {
        source.updateInventory(stopCode, latitude, longitude, updateLocation);
    }
}

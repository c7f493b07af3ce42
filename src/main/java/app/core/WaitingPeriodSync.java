/*
 * Logout plugin that sends unsynced inventory tracking data before logout. prepare runs
 * syncWaitingStops, cancel completes with null, and grant runs a SessionCleanupTask. Both work
 * steps are built from callables and wrapped in the returned Single.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class WaitingPeriodSync implements LogoutPlugin {

    @Override
    public LogoutApprovalChecker getApprovalChecker() {
        return new CacheModule();
    }

    @Override
    public Single<Void> prepare() {
        SyncTask3 task = new SyncTask3(this);
        return Single.create(new SingleFromCallable(task));
    }

    @Override
    public Single<Void> cancel() {
        return new ScalarSynchronousSingle<>(null);
    }

    @Override
    public Single<Void> grant() {
       return runSyncTask();
    }

    protected Single<Void> runSyncTask() {
        SessionCleanupTask task = new SessionCleanupTask(this);
        return Single.create(new SingleFromCallable(task));
    }

    final void syncWaitingStops() {
        // The first registered YardInventoryPlugin's callbacks serve as the data source.
        TrackingRepository repository = PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class).get(0).getCallbacks();
        List<YardInventoryRecord> records = repository.getAllInventory();

        if (records.size() == 0) {
            return;
        }

        List<TrackingRequest> requests = new ArrayList<>();

        for (YardInventoryRecord r : records) {
            TrackingRequest request = new TrackingRequest();
            request.setHeader(r);

            request.setDamages(repository.getDamages(r.getInventoryId()));
            request.setPhotos(repository.getPhotos(r.getInventoryId()));

            requests.add(request);
        }

        startWaitingPeriods(requests, repository);
    }

    private void startWaitingPeriods(List<TrackingRequest> stops, TrackingRepository source) {
        for (TrackingRequest header : stops) {
            // Only unsynced records are sent. After sending, each one is marked synced and not
            // closed and then saved, so a later run skips it. If send throws, the loop stops
            // before that record is marked.
            if (!header.getHeader().isSynced()) {
                new TrackingTelegramReporter().send(header);
                header.getHeader().setSynced(true);
                header.getHeader().setClosed(false);

                source.save(header);
            }
        }
    }
}

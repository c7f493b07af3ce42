/*
 * Concrete processor whose hook stores each cursor and then queues follow-up processing keyed by
 * the cursor's last-seen value.
 */
package app.core;

/**
 * Stores each handled record and schedules its follow-up processing.
 */
public class PackageUpdater extends AbstractPackageProcessor {

    public PackageUpdater(DataStore2 database) {
        super(PackageUpdater.class.getName(), database);
    }

    @Override
    protected void handlePackage(SyncCursor resource) {
        // Priority is copied from the retry count before the insert, so the stored record carries
        // it.
        resource.setPriority(resource.getRetryCount());
        packageRepo.insertEquipmentStatus(resource);
        this.scheduleProcessing(resource.getLastSeen());
    }
}

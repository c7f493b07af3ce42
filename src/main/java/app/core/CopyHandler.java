/*
 * Handles a package by copying its priority into its retry count, saving it as equipment status,
 * then scheduling processing for its last-seen id.
 */
package app.core;

public class CopyHandler extends AbstractPackageProcessor {

    public CopyHandler(DataStore2 store) {
        super(CopyHandler.class.getName(), store);
    }

    @Override
    protected void handlePackage(final SyncCursor pkg) {
        pkg.setRetryCount(pkg.getPriority());
        packageRepo.insertEquipmentStatus(pkg);
        scheduleProcessing(pkg.getLastSeen());
    }
}

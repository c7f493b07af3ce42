/*
 * Handles a package by setting its retry count to zero, saving it as equipment status, then
 * scheduling processing for its last-seen id.
 */
package app.core;

public class ClearHandler extends AbstractPackageProcessor {

    public ClearHandler(DataStore2 store) {
        super(ClearHandler.class.getName(), store);
    }

    @Override
    protected void handlePackage(final SyncCursor pkg) {
        pkg.setRetryCount(0);
        packageRepo.insertEquipmentStatus(pkg);
        scheduleProcessing(pkg.getLastSeen());
    }
}

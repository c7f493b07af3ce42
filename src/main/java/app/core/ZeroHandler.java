/*
 * Handles a package by setting its priority to zero, saving it as equipment status, then
 * scheduling processing for its last-seen id.
 */
package app.core;

public class ZeroHandler extends AbstractPackageProcessor {

    public ZeroHandler(DataStore2 store) {
        super(ZeroHandler.class.getName(), store);
    }

    @Override
    protected void handlePackage(final SyncCursor pkg) {
        pkg.setPriority(0);
        packageRepo.insertEquipmentStatus(pkg);
        scheduleProcessing(pkg.getLastSeen());
    }
}

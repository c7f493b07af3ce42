/*
 * Runnable queued by scheduleProcessing: loads the package by id and subscribes
 * PackageDeliveryCallback, which passes each loaded deviation's start time to markDelivered.
 */
package app.core;

class ProcessPackageTask implements Runnable {

    final AbstractPackageProcessor handler;

    final long packageId;

    ProcessPackageTask(AbstractPackageProcessor handler, long packageId) {
        this.handler = handler;
        this.packageId = packageId;
    }

    @Override
    public void run() {
        handler.packageRepo.loadPackage(packageId).subscribe(new PackageDeliveryCallback(this));
    }
}

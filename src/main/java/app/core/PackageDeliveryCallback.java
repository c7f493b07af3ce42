/*
 * For each deviation loaded by ProcessPackageTask, passes its getStartTime() value to
 * packageRepo.markDelivered.
 */
package app.core;

class PackageDeliveryCallback implements Action1<Deviation> {

    final ProcessPackageTask parent;

    PackageDeliveryCallback(ProcessPackageTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(Deviation resource) {
        parent.handler.packageRepo.markDelivered(resource.getStartTime());
    }
}

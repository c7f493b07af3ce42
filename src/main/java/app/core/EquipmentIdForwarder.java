/*
 * Rx action that, for each package handle it receives, asks the presenter's view to remove the
 * stop whose id matches that handle's id.
 */
package app.core;

class EquipmentIdForwarder implements Action1<PackageRepository2.PackageHandle> {

    final LoadingEquipmentPresenter repository;

    EquipmentIdForwarder(LoadingEquipmentPresenter repository) {
        this.repository = repository;
    }

    @Override
    public void call(PackageRepository2.PackageHandle packageHandle) {
        forwardId(packageHandle);
    }

    public void forwardId(PackageRepository2.PackageHandle it) {
        repository.view.removeStopById(it.getId());
    }
}

/*
 * Success handler for onBarcode: for each package found for the scanned barcode, the presenter
 * shows the count message with no label and that package's id.
 */
package app.core;

class SwapResultHandler implements Action1<PackageRepository2.PackageHandle> {

    final EquipmentLoadingPresenter presenter;

    SwapResultHandler(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PackageRepository2.PackageHandle packageHandle) {
        onSwapResult(packageHandle);
    }

    public void onSwapResult(PackageRepository2.PackageHandle it) {
        presenter.showItemAt(null, it.getId());
    }
}

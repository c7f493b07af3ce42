/*
 * Change listener that casts each changed list item to a package item and passes it, with the
 * owning presenter, to StopDetailsPresenter3.confirmPackage.
 */
package app.core;

/**
 * forwards a changed package item to the presenter
 */
class PackageItemHandler implements ChangeListener {

    final StopDetailsPresenter3 owner;

    PackageItemHandler(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void onChanged(ListItemSource value) {
        applyPackageItem((OrderContentItem) value);
    }

    public void applyPackageItem(OrderContentItem item) {
        StopDetailsPresenter3.confirmPackage(owner, item);
    }
}

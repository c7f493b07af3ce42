/*
 * Whenever the closure screen's delivery list reports that its data changed, asks the presenter to
 * showNoItems.
 */
package app.core;

class DeliveryFooterListener implements LoadingEquipmentAdapter.OnDataChangedListener {
    final LoadingEquipmentClosureActivity activity;

    DeliveryFooterListener(LoadingEquipmentClosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        activity.presenter.showNoItems();
    }
}

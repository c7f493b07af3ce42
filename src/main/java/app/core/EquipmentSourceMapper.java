/*
 * Backs showBarcode's flatMap; the incoming deviation item is not read, and every call returns a
 * new loadStatusItems() stream from the presenter's dataSource.
 */
package app.core;

class EquipmentSourceMapper implements Func1<LoadingDeviationItem, Observable<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    EquipmentSourceMapper(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<LoadingStatusItem> call(LoadingDeviationItem value) {
        return toSource(value);
    }

    public Observable<LoadingStatusItem> toSource(LoadingDeviationItem value) {
        return presenter.dataSource.loadStatusItems();
    }
}

/*
 * Backs showMessage's flatMap: it ignores the deviation item it receives and returns a fresh
 * dataSource.loadStatusItems() stream, so each emission becomes a full status reload.
 */
package app.core;

class DetailSource2 implements Func1<LoadingDeviationItem, Observable<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    DetailSource2(LoadingEquipmentPresenter3 presenter) {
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

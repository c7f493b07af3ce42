/*
 * Backs loadDeviation's flatMap after an item removal; the argument is ignored, and every call
 * returns the full status-item stream from the presenter's dataSource.
 */
package app.core;

class EquipmentSourceProvider implements Func1<LoadingDeviationItem, Observable<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    EquipmentSourceProvider(LoadingEquipmentPresenter3 presenter) {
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

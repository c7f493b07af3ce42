/*
 * Backs showResult's flatMap; the remarked item passed in is discarded, and the presenter's
 * dataSource supplies all status items again for each emission.
 */
package app.core;

class EquipmentSourceFactory implements Func1<LoadingDeviationItem, Observable<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    EquipmentSourceFactory(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<LoadingStatusItem> call(LoadingDeviationItem value) {
        return createSource(value);
    }

    public Observable<LoadingStatusItem> createSource(LoadingDeviationItem result) {
        return presenter.dataSource.loadStatusItems();
    }
}

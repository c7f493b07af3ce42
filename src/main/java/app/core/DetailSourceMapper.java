/*
 * Backs showTitle's flatMap: whatever deviation item arrives, it returns the presenter's complete
 * status-item stream, reloaded from dataSource for each emission.
 */
package app.core;

class DetailSourceMapper implements Func1<LoadingDeviationItem, Observable<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    DetailSourceMapper(LoadingEquipmentPresenter3 presenter) {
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

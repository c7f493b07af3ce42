package app.core;

/**
 * Used by showMessage. It discards the returned detail and reloads all status items.
 */
class DetailSource2 implements aWC<LoadingDeviationItem, aVV<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    DetailSource2(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public aVV<LoadingStatusItem> c(LoadingDeviationItem value) {
        return toSource(value);
    }

    public aVV<LoadingStatusItem> toSource(LoadingDeviationItem value) {
        return presenter.dataSource.loadStatusItems();
    }
}

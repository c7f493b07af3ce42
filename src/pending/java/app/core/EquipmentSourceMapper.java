package app.core;

/**
 * Used by showBarcode. It ignores the changed detail and reloads all status items.
 */
class EquipmentSourceMapper implements aWC<LoadingDeviationItem, aVV<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    EquipmentSourceMapper(LoadingEquipmentPresenter3 presenter) {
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

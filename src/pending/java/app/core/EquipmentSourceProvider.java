package app.core;

/**
 * Used by loadDeviation. It ignores the returned detail and reloads all status items.
 */
class EquipmentSourceProvider implements aWC<LoadingDeviationItem, aVV<LoadingStatusItem>> {
    final LoadingEquipmentPresenter3 presenter;

    EquipmentSourceProvider(LoadingEquipmentPresenter3 presenter) {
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

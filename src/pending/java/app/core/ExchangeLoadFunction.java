package app.core;

/**
 * Ignores the Void completion value and switches to a fresh summary from createExchangeObservable.
 */
class ExchangeLoadFunction implements Func1<Void, Observable2<LoadingEquipmentSummaryData>> {

    final EquipmentLoadingPresenter presenter;

    ExchangeLoadFunction(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable2<LoadingEquipmentSummaryData> apply(Void aVoid) {
        return load(aVoid);
    }

    public Observable2<LoadingEquipmentSummaryData> load(Void result) {
        return presenter.createExchangeObservable();
    }
}

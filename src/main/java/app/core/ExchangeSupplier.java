/*
 * flatMap step for exchangeItemSecondary: it ignores the processor's Void result and continues
 * with the presenter's deferred summary load.
 */
package app.core;

class ExchangeSupplier implements Func1<Void, Observable<LoadingEquipmentSummaryData>> {

    final EquipmentLoadingPresenter presenter;

    ExchangeSupplier(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<LoadingEquipmentSummaryData> call(Void equipmentGroup) {
        return presenter.createExchangeObservable();
    }
}

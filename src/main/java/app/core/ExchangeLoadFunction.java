/*
 * flatMap step after the update processor in loadEquipmentSwapResult: the Void result carries
 * nothing, so it is dropped and a new deferred summary load replaces it.
 */
package app.core;

class ExchangeLoadFunction implements Func1<Void, Observable<LoadingEquipmentSummaryData>> {

    final EquipmentLoadingPresenter presenter;

    ExchangeLoadFunction(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<LoadingEquipmentSummaryData> call(Void aVoid) {
        return load(aVoid);
    }

    public Observable<LoadingEquipmentSummaryData> load(Void result) {
        return presenter.createExchangeObservable();
    }
}

/*
 * flatMap step after the reset processor in exchangeItem: the Void result carries nothing, so it
 * is dropped and the presenter's deferred summary load follows.
 */
package app.core;

class ExchangeSource implements Func1<Void, Observable<LoadingEquipmentSummaryData>> {

    final EquipmentLoadingPresenter presenter;

    ExchangeSource(EquipmentLoadingPresenter presenter) {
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

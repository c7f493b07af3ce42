/*
 * Success handler for the initial load chain started in onCreate; each summary it receives arrives
 * on the observe scheduler and goes straight to the view.
 */
package app.core;

class ExchangeDisplayListener implements Action1<LoadingEquipmentSummaryData> {

    final EquipmentLoadingPresenter presenter;

    ExchangeDisplayListener(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        onExchangeDisplay(loadingEquipmentSummaryData);
    }

    public void onExchangeDisplay(LoadingEquipmentSummaryData data) {
        presenter.view.showPayload(data);
    }
}

/*
 * Success handler for onExchangeRequested and retryExchange: each summary from the presenter's
 * deferred exchange load is shown in the view, with no other view change.
 */
package app.core;

class ExchangeResultListener implements Action1<LoadingEquipmentSummaryData> {

    final EquipmentLoadingPresenter presenter;

    ExchangeResultListener(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        onExchangeResult(loadingEquipmentSummaryData);
    }

    public void onExchangeResult(LoadingEquipmentSummaryData data) {
        presenter.view.showPayload(data);
    }
}

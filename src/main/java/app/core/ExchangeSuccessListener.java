/*
 * Success handler for loadEquipmentPreview, the edit path: for each summary it first shows the
 * retry view, then shows the summary payload.
 */
package app.core;

class ExchangeSuccessListener implements Action1<LoadingEquipmentSummaryData> {

    final EquipmentLoadingPresenter presenter;

    ExchangeSuccessListener(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        onExchangeSuccess(loadingEquipmentSummaryData);
    }

    public void onExchangeSuccess(LoadingEquipmentSummaryData data) {
        presenter.view.showRetry();
        presenter.view.showPayload(data);
    }
}

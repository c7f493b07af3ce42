/*
 * Success handler for the update-processor chain in loadEquipmentSwapResult: for each summary it
 * first hides the loading view, then shows the summary payload.
 */
package app.core;

class ExchangeCompletedListener implements Action1<LoadingEquipmentSummaryData> {

    final EquipmentLoadingPresenter presenter;

    ExchangeCompletedListener(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        onExchangeCompleted(loadingEquipmentSummaryData);
    }

    public void onExchangeCompleted(LoadingEquipmentSummaryData data) {
        presenter.view.hideLoading();
        presenter.view.showPayload(data);
    }
}

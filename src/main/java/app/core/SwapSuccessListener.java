/*
 * Success handler for exchangeItem: after the reset processor and the summary reload, it shows the
 * retry view and then the new payload.
 */
package app.core;

class SwapSuccessListener implements Action1<LoadingEquipmentSummaryData> {

    final EquipmentLoadingPresenter presenter;

    SwapSuccessListener(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        onSwapSuccess(loadingEquipmentSummaryData);
    }

    public void onSwapSuccess(LoadingEquipmentSummaryData data) {
        presenter.view.showRetry();
        presenter.view.showPayload(data);
    }
}

/*
 * Success handler for exchangeItemSecondary: for each summary it hides the loading view before
 * showing the payload, the same two steps ExchangeCompletedListener takes.
 */
package app.core;

class OneToOneSuccessListener implements Action1<LoadingEquipmentSummaryData> {

    final EquipmentLoadingPresenter presenter;

    OneToOneSuccessListener(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentSummaryData loadingEquipmentSummaryData) {
        onOneToOneSuccess(loadingEquipmentSummaryData);
    }

    public void onOneToOneSuccess(LoadingEquipmentSummaryData data) {
        presenter.view.hideLoading();
        presenter.view.showPayload(data);
    }
}

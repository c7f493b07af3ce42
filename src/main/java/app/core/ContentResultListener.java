/*
 * Action that hands loaded summary data to the presenter's view through showError.
 */
package app.core;

class ContentResultListener implements Action1<LoadingEquipmentSummaryData> {
    final LoadingEquipmentPresenter6 presenter;

    ContentResultListener(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public void call(LoadingEquipmentSummaryData pair) {
        presenter.view.showError(pair);
    }
}

/*
 * Action that passes the loaded summary data to the presenter's view through showError once
 * loading delivers it.
 */
package app.core;

class LoadedListener implements Action1<LoadingEquipmentSummaryData> {
    final LoadingEquipmentPresenter6 presenter;

    LoadedListener(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public void call(LoadingEquipmentSummaryData itemsPair) {
        onLoaded(itemsPair);
    }

    public void onLoaded(LoadingEquipmentSummaryData itemsPair) {
        presenter.view.showError(itemsPair);
    }
}

/*
 * Builds the initial state on the restore path: buildSummary runs twice, once to store its id in
 * lastSum and once for the state, each as a separate blocking load before buildSelection.
 */
package app.core;

import java.util.concurrent.Callable;

class SummaryCallable implements Callable<LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    SummaryCallable(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentState call() {
        return computeSummary();
    }

    public LoadingEquipmentState computeSummary() {
        presenter.lastSum = presenter.buildSummary().getId();
        return new LoadingEquipmentState().setEquipment(presenter.buildSummary()).setSummary(presenter.buildSelection());
    }
}

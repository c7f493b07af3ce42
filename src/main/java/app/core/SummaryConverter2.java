/*
 * Used by showMessage: attaches a newly built, blocking presenter.buildSummary() to each summary
 * to form the view state.
 */
package app.core;

class SummaryConverter2 implements Func1<LoadingSummary, LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    SummaryConverter2(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentState call(LoadingSummary value) {
        return new LoadingEquipmentState().setEquipment(presenter.buildSummary()).setSummary(value);
    }
}

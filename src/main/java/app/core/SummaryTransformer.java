/*
 * Used by loadDeviation after an item removal: each summary is paired with a freshly built,
 * blocking presenter.buildSummary() to form the state handled with showManual true.
 */
package app.core;

class SummaryTransformer implements Func1<LoadingSummary, LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    SummaryTransformer(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentState call(LoadingSummary value) {
        return toState(value);
    }

    public LoadingEquipmentState toState(LoadingSummary result) {
        return new LoadingEquipmentState().setEquipment(presenter.buildSummary()).setSummary(result);
    }
}

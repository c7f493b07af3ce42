/*
 * Used by showResult: wraps each LoadingSummary with a fresh, blocking presenter.buildSummary(),
 * so the equipment data is read after the remark update emitted.
 */
package app.core;

class ResultSummaryMapper implements Func1<LoadingSummary, LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    ResultSummaryMapper(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentState call(LoadingSummary result) {
        return toState(result);
    }

    public LoadingEquipmentState toState(LoadingSummary result) {
        return new LoadingEquipmentState().setEquipment(presenter.buildSummary()).setSummary(result);
    }
}

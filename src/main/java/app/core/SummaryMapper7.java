/*
 * Used by showTitle to turn each LoadingSummary into a view state, pairing it with an
 * EquipmentInfo rebuilt by the presenter's blocking buildSummary() on every call.
 */
package app.core;

class SummaryMapper7 implements Func1<LoadingSummary, LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    SummaryMapper7(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentState call(LoadingSummary result) {
        return toSummary(result);
    }

    public LoadingEquipmentState toSummary(LoadingSummary result) {
        return new LoadingEquipmentState().setEquipment(presenter.buildSummary()).setSummary(result);
    }
}

/*
 * Used by showBarcode: pairs each LoadingSummary with a newly built presenter.buildSummary(),
 * which blocks the mapping thread until the equipment summary is ready.
 */
package app.core;

class ResultMapper2 implements Func1<LoadingSummary, LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    ResultMapper2(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentState call(LoadingSummary result) {
        return mapState(result);
    }

    public LoadingEquipmentState mapState(LoadingSummary result) {
        return new LoadingEquipmentState().setEquipment(presenter.buildSummary()).setSummary(result);
    }
}

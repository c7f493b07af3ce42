/*
 * Turns each LoadingSummary into a fresh LoadingEquipmentState whose equipment part comes from a
 * new buildSummary call on the presenter for every value.
 */
package app.core;

class RequestResponseMapper implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    RequestResponseMapper(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object byId) {
        return this.toResponse((LoadingSummary)byId);
    }

    public LoadingEquipmentState toResponse(LoadingSummary simpleResource) {
        return new LoadingEquipmentState().setEquipment(this.presenter.buildSummary()).setSummary(simpleResource);
    }
}

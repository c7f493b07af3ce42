/*
 * Casts each value to LoadingSummary and returns a new LoadingEquipmentState holding it together
 * with the presenter's freshly built summary as equipment.
 */
package app.core;

class ResponseBuilder implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    ResponseBuilder(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object byId) {
        return this.buildResponse((LoadingSummary)byId);
    }

    public LoadingEquipmentState buildResponse(LoadingSummary simpleResource) {
        return new LoadingEquipmentState().setEquipment(this.presenter.buildSummary()).setSummary(simpleResource);
    }
}

/*
 * Builds a new LoadingEquipmentState for each LoadingSummary, pairing it with equipment counts
 * freshly built by the presenter; nothing is cached between calls.
 */
package app.core;

class RequestResponseBuilder implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    RequestResponseBuilder(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object object) {
        return this.buildRequestResponse((LoadingSummary)object);
    }

    public LoadingEquipmentState buildRequestResponse(LoadingSummary summary) {
        return new LoadingEquipmentState().setEquipment(this.presenter.buildSummary()).setSummary(summary);
    }
}

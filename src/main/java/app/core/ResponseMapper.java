/*
 * Maps a LoadingSummary to a new LoadingEquipmentState that carries it along with equipment from
 * the presenter's buildSummary, which runs once per mapped value.
 */
package app.core;

class ResponseMapper implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    ResponseMapper(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object byId) {
        return this.mapResponse((LoadingSummary)byId);
    }

    public LoadingEquipmentState mapResponse(LoadingSummary simpleResource) {
        return new LoadingEquipmentState().setEquipment(this.presenter.buildSummary()).setSummary(simpleResource);
    }
}

/*
 * Wraps each LoadingSummary in a new LoadingEquipmentState whose equipment is the presenter's
 * summary, built afresh, so every mapped value calls buildSummary again.
 */
package app.core;

class RequestMapper2 implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    RequestMapper2(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object object) {
        return this.mapRequest((LoadingSummary)object);
    }

    public LoadingEquipmentState mapRequest(LoadingSummary summary) {
        return new LoadingEquipmentState().setEquipment(this.presenter.buildSummary()).setSummary(summary);
    }
}

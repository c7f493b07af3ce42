/*
 * Action that finishes the presenter's view whenever it is called, whatever value it receives.
 */
package app.core;

class FinishCallback implements Action1<Void> {
    final LoadingEquipmentPresenter3 presenter;

    FinishCallback(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public void call(Void a) {
        this.presenter.view.finish();
    }
}

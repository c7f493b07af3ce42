/*
 * Action that passes each LoadingEquipmentState to the view's setItemState with the selected flag
 * fixed at construction, so one handler always reports the same selection state.
 */
package app.core;

class ResultHandler implements Action1 {
    final boolean selected;
    final LoadingEquipmentPresenter3 presenter;

    ResultHandler(LoadingEquipmentPresenter3 loadingEquipmentPresenter3, boolean bl) {
        this.selected = bl;
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public void call(Object object) {
        this.onResult((LoadingEquipmentState)object);
    }

    public void onResult(LoadingEquipmentState loadingEquipmentState) {
        this.presenter.view.setItemState(loadingEquipmentState, this.selected);
    }
}

/*
 * Delivers the state restored by LoadingEquipmentPresenter3 to its view through setItemState,
 * always with the flag false.
 */
package app.core;

class ResultConsumer implements Action1<LoadingEquipmentState> {
    final LoadingEquipmentPresenter3 presenter;

    ResultConsumer(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(LoadingEquipmentState value) {
        presenter.view.setItemState(value, false);
    }
}

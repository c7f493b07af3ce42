/*
 * Receives the combined equipment list from the presenter's load and passes it to the view for
 * display.
 */
package app.core;

class EquipmentSelectionHandler implements Action1<EquipmentList> {

    final LoadingEquipmentPresenter4 presenter;

    EquipmentSelectionHandler(LoadingEquipmentPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(EquipmentList equipmentList) {
        presenter.view.showEquipmentList(equipmentList);
    }
}

/*
 * Rx map function that turns each pick batch into a loading equipment item by delegating to the
 * presenter's toLoadItem.
 */
package app.core;

class EquipmentMapper implements Func1<PickBatch, LoadingEquipmentItem> {
    final LoadingEquipmentPresenter6 presenter;

    EquipmentMapper(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public LoadingEquipmentItem call(PickBatch equipmentItemDto) { return mapEquipment(equipmentItemDto); }

    public LoadingEquipmentItem mapEquipment(PickBatch equipmentItemDto) { return presenter.toLoadItem(equipmentItemDto); }
}

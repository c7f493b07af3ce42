/*
 * Mapping function that casts each value to PickBatch and converts it to a LoadingEquipmentItem
 * through the presenter's toEquipmentItem.
 */
package app.core;

class PickBatchItemMapper implements Func1 {
    final EquipmentLoadingPresenter presenter;

    PickBatchItemMapper(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Object call(Object table) {
        return this.toItem((PickBatch)table);
    }

    public LoadingEquipmentItem toItem(PickBatch table) {
        return this.presenter.toEquipmentItem(table);
    }
}

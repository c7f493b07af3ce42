/*
 * Converts each pick batch into a loading equipment item by delegating to the summary presenter's
 * toItem.
 */
package app.core;

class EquipmentSummaryMapper implements Func1<PickBatch, LoadingEquipmentItem> {

    final EquipmentSummaryPresenter presenter;

    EquipmentSummaryMapper(EquipmentSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LoadingEquipmentItem call(PickBatch batch) {
        return presenter.toItem(batch);
    }

}

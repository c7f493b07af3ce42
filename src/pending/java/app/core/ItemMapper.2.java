package app.core;

class ItemMapper implements Func1 {
    final EquipmentLoadingPresenter presenter;

    ItemMapper(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public Object apply(Object table) {
        return this.toItem((PickBatch)table);
    }

    /**
     * Delegates the conversion, so the presenter owns how a batch becomes a list item.
     */
    public LoadingEquipmentItem toItem(PickBatch table) {
        return this.presenter.toEquipmentItem(table);
    }
}

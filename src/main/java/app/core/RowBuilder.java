/*
 * Combines a StockRecord and a LoadingStatusItem into an EquipmentInfo: the kind comes from the
 * status item's count and the name from its type, while the note comes from the record's code and
 * the id from its from-id.
 */
package app.core;

class RowBuilder implements Func2 {
    final LoadingEquipmentPresenter3 presenter;

    RowBuilder(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object byId, Object byIndex) {
        return this.buildRow((StockRecord)byId, (LoadingStatusItem)byIndex);
    }

    public EquipmentInfo buildRow(StockRecord stockRecord, LoadingStatusItem loadingStatusItem) {
        return new EquipmentInfo().setKind(loadingStatusItem.getCount()).setName(loadingStatusItem.getType()).setNote(stockRecord.getCode()).setId(stockRecord.getFromId());
    }
}

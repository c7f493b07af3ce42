/*
 * Combines equipment types with a stock record into an EquipmentList titled with the record's
 * code, adding one EquipmentItem per type in list order; an empty type list gives a titled, empty
 * list.
 */
package app.core;

import java.util.List;

class SummaryBuilder3 implements Func2<List<LoadingEquipmentType>, StockRecord, EquipmentList> {
    final LoadingEquipmentPresenter4 owner;

    SummaryBuilder3(LoadingEquipmentPresenter4 owner) {
        this.owner = owner;
    }

    @Override
    public EquipmentList call(List<LoadingEquipmentType> equipment, StockRecord summary) {
        final EquipmentList result = new EquipmentList();
        result.setTitle(summary.getCode());
        for(LoadingEquipmentType type: equipment) {
            EquipmentItem entry = new EquipmentItem().setName(type.getType())
                    .setCode(type.getShortName()).setDescription(type.getDescription());
            result.getEquipment().add(entry);
        }
        return result;
    }
}

/*
 * Builds the task header for one loading record. The title is the code and quantity as formatted
 * by EquipmentTexts, the info is a string resource, the icon is a large equipment drawable, and
 * the last argument is null.
 */
package app.core;

import kam.android.ids.R;
class LoadingRecordHeaderMapper implements Func1<LoadingRecord, TaskHeader2> {

    final EquipmentCatalog catalog;

    LoadingRecordHeaderMapper(EquipmentCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public TaskHeader2 call(LoadingRecord record) {
        String info = catalog.context.getResources().getString(R.string.loading_equipment_action_select_deviation);

        return new TaskHeader2(
                EquipmentTexts.formatWithQuantity(catalog.context, record.getCode(), record.getQuantity()),
                info,
                new IconLabelItem()
                        .setIcon(catalog.context.getResources().getDrawable(R.drawable.ic_loading_equipment_header_large)),
                null
        );
    }
}

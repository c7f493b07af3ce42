/*
 * Filter predicate in SummaryMapper2. A usage passes when the equipment loaded by the usage's
 * label as barcode is enabled.
 */
package app.core;

import app.core.Func1;

class StopAvailabilityMapper implements Func1 {
    final SummaryMapper2 parent;

    StopAvailabilityMapper(SummaryMapper2 parent) {
        this.parent = parent;
    }

    @Override
    public Object call(Object value) {
        return isAvailable((UsageRecord) value);
    }

    public Boolean isAvailable(UsageRecord cursor) {
        return parent.repo.stopStore.loadEquipmentByBarcode(cursor.getLabel()).isEnabled();
    }
}

/*
 * Keeps usage records whose label, looked up as a barcode in OrderChecks' cache table, gives
 * equipment that is enabled.
 */
package app.core;

class StopValidFilter implements Func1 {
    final OrderChecks checks;

    StopValidFilter(OrderChecks checks) {
        this.checks = checks;
    }

    @Override
    public Object call(Object value) {
        return isValid((UsageRecord) value);
    }

    public Boolean isValid(UsageRecord usage) {
        return checks.stopTable.loadEquipmentByBarcode(usage.getLabel()).isEnabled();
    }
}

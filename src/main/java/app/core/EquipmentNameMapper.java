/*
 * Reduces a recorded status item to its type string for EquipmentFilter's exclusion list.
 */
package app.core;

class EquipmentNameMapper implements Func1<LoadingStatusItem, String> {

    final EquipmentFilter filter;

    EquipmentNameMapper(EquipmentFilter filter) {
        this.filter = filter;
    }

    @Override
    public String call(LoadingStatusItem item) {
        return item.getType();
    }
}

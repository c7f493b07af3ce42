/*
 * Turns an equipment type into a confirmation slot: the type becomes the label, the order becomes
 * the position and confirmable becomes enabled.
 */
package app.core;

class LoadingEquipmentMapper implements Func1 {
    final DefaultConfirmationProvider owner;

    LoadingEquipmentMapper(DefaultConfirmationProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return toSlot((LoadingEquipmentType) value);
    }

    /**
     * For example, type "CN" with order 5 gives an enabled slot labelled "CN" at position 5.
     */
    public Slot toSlot(LoadingEquipmentType equipment) {
        final Slot result = new Slot();
        result.setLabel(equipment.getType());
        result.setPosition(equipment.getOrder());
        result.setEnabled(equipment.isConfirmable());
        return result;
    }
}

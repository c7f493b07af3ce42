/*
 * Typed Func1 that maps each LoadingEquipmentType to a StateChange whose reason is the equipment
 * type and whose active flag copies isActive.
 */
package app.core;

import app.core.Func1;

class EquipmentTypeMapper implements Func1<LoadingEquipmentType, StateChange> {

    final LoadingEquipmentRepository repository;

    EquipmentTypeMapper(LoadingEquipmentRepository repository) {
        this.repository = repository;
    }

    @Override
    public StateChange call(LoadingEquipmentType equipmentType) {
        return new StateChange()
                .setReason(equipmentType.getType())
                .setActive(equipmentType.isActive());
    }

}

/*
 * Typed Func1 that converts each LoadingEquipmentStatusDeviation to a Deviation through
 * EntityMapper.
 */
package app.core;

final class TaskMapper implements Func1<LoadingEquipmentStatusDeviation, Deviation> {
    @Override
    public final Deviation call(LoadingEquipmentStatusDeviation in) {
        return EntityMapper.toTaskRecord(in);
    }
}

package app.core;

/**
 * Adapts EntityMapper.toTaskRecord for the streams of QueryMappers.queryTaskRecords.
 */
final class TaskMapper implements Func1<LoadingEquipmentStatusDeviation, TaskRecord> {
    @Override
    public final TaskRecord map(LoadingEquipmentStatusDeviation in) {
        return EntityMapper.toTaskRecord(in);
    }
}

package app.core;

/**
 * Adapts EntityMapper.toTaskRecord for the streams of QueryMappers.queryTaskRecords.
 */
final class TaskMapper implements Func1<Task, TaskRecord> {
    @Override
    public final TaskRecord map(Task in) {
        return EntityMapper.toTaskRecord(in);
    }
}

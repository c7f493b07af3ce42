package app.core;

import app.core.Func1;

/**
 * Maps ScheduledTask rows to Stop, the same conversion StopRepository.getStop uses.
 */
final class StopRecordMapper implements Func1<ScheduledTask, Stop> {

    @Override
    public final Stop call(ScheduledTask source) {
        return EntityMapper.toStop(source);
    }
}

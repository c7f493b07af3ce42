package app.core;

import app.core.aWC;

/**
 * Maps ScheduledTask rows to Stop, the same conversion StopRepository.getStop uses.
 */
final class StopRecordMapper implements aWC<ScheduledTask, Stop> {

    @Override
    public final Stop c(ScheduledTask source) {
        return EntityMapper.toStop(source);
    }
}

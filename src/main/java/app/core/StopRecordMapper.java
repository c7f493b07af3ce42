package app.core;

import app.core.Func1;

/**
 * Maps StopEntity rows to Stop, the same conversion StopRepository.getStop uses.
 */
final class StopRecordMapper implements Func1<StopEntity, Stop> {

    @Override
    public final Stop call(StopEntity source) {
        return EntityMapper.toStop(source);
    }
}

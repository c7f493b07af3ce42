package app.core;

import app.core.Func1;

/**
 * Maps a Session to a UsageRecord; c forwards to convert.
 */
final class ArrivalModelMapper implements Func1<Session, UsageRecord> {
    @Override
    public final UsageRecord c(Session entity) {
        return convert(entity);
    }

    public final UsageRecord convert(Session entity) {
        return EntityMapper.toUsageRecord(entity);
    }
}

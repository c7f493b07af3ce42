package app.core;

import app.core.Func1;

/**
 * Maps TimedEntry to OptionalRecord; c simply forwards to convert.
 */
final class StatusModelMapper implements Func1<TimedEntry, OptionalRecord> {
    @Override
    public final OptionalRecord call(TimedEntry entity) {
        return convert(entity);
    }

    public final OptionalRecord convert(TimedEntry entity) {
        return EntityMapper.toOptionalRecord(entity);
    }
}

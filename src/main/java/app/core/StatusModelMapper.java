package app.core;

import app.core.Func1;

/**
 * Maps StopStatus to OptionalRecord; c simply forwards to convert.
 */
final class StatusModelMapper implements Func1<StopStatus, OptionalRecord> {
    @Override
    public final OptionalRecord call(StopStatus entity) {
        return convert(entity);
    }

    public final OptionalRecord convert(StopStatus entity) {
        return EntityMapper.toOptionalRecord(entity);
    }
}

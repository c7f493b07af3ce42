package app.core;

import app.core.aWC;

/**
 * Maps TimedEntry to OptionalRecord; c simply forwards to convert.
 */
final class StatusModelMapper implements aWC<TimedEntry, OptionalRecord> {
    @Override
    public final OptionalRecord c(TimedEntry entity) {
        return convert(entity);
    }

    public final OptionalRecord convert(TimedEntry entity) {
        return EntityMapper.toOptionalRecord(entity);
    }
}

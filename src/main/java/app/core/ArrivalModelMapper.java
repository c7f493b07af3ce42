package app.core;

import app.core.Func1;

/**
 * Maps a LoadingEquipment to a UsageRecord; c forwards to convert.
 */
final class ArrivalModelMapper implements Func1<LoadingEquipment, UsageRecord> {
    @Override
    public final UsageRecord call(LoadingEquipment entity) {
        return convert(entity);
    }

    public final UsageRecord convert(LoadingEquipment entity) {
        return EntityMapper.toUsageRecord(entity);
    }
}

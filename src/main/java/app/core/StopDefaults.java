package app.core;

import java.util.List;

public class StopDefaults {
    public static Metrics getGlobalMetrics() {
        List<Metrics> cEntries = DaoManager.INSTANCE.getDaoSession().getGlobalProcessingDataDao().loadAll();

        // With no stored entry, a new Metrics is returned without being saved.
        if (cEntries.size() == 0) {
            return new Metrics();
        }

        if (cEntries.size() == 1) {
            return cEntries.get(0);
        }

        throw new RuntimeException("There should never be more than one GlobalProcessingData entry.");
    }

    /** The stored processing session (the reference time of the stop telegrams is its start). */
    public static RouteLeg getInstance() {
        return EntityMapper.toRouteLeg(getGlobalMetrics());
    }
}

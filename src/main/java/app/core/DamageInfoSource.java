package app.core;

/**
 * Supplies the damage summary that the remark screen shows.
 */
public interface DamageInfoSource {

    /**
     * Returns a stream of damage info.
     *
     * @return the damage info
     */
    Observable<SummaryItem> getDamageInfo();
}

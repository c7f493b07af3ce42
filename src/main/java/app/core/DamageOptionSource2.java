package app.core;

import android.util.Pair;

/**
 * Supplies damage types and severities as pairs of integers.
 */
interface DamageOptionSource2 {

    /**
     * Returns a stream of damage options.
     *
     * @return the damage options
     */
    Observable<Pair<Integer, Integer>> getDamageTypes();

    /**
     * Returns a stream of damage options.
     *
     * @return the damage options
     */
    Observable<Pair<Integer, Integer>> getDamageSeverities();

    /** TaskFlowPresenter's names: the damage positions are the severities, the kinds the types. */
    default Observable<Pair<Integer, Integer>> getPositionOptions() {
        return getDamageSeverities();
    }

    default Observable<Pair<Integer, Integer>> getKindOptions() {
        return getDamageTypes();
    }
}

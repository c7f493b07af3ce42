package app.core;

import java.util.List;
import android.util.Pair;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DamageData {
    private List<Pair<Integer,Integer>> damageSeverities;
    private List<Pair<Integer,Integer>> damageTypes;

    public List<Pair<Integer,Integer>> getDamageSeverities() {
        return damageSeverities;
    }

    public List<Pair<Integer,Integer>> getDamageTypes() {
        return damageTypes;
    }
}

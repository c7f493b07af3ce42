/*
 * Each call returns a new damage-kind list that the caller may modify; getAuxDamageKinds does the
 * same with AuxDamageKindList.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public class PairListFactory {
    public static List<Pair<Integer, Integer>> getDamageKinds() {
        return new DamageKindList();
    }
    public static List<Pair<Integer, Integer>> getAuxDamageKinds() { return new AuxDamageKindList(); }
}

/*
 * Hands out the damage kind and damage position lists, building a new list instance on each call.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public class SwapbodyDamageLists {

    public static List<Pair<Integer, Integer>> getDamageKinds() {
        return new DamageKindList2();
    }

    public static List<Pair<Integer, Integer>> getDamagePositions() {
        return new DamagePositionList();
    }
}

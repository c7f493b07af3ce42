/*
 * Builds the fixed list of damage positions, seventeen pairs of a numeric position id from 201 to
 * 217 and the string resource that labels it, kept in ascending order. Every construction returns
 * a fresh mutable ArrayList, so a caller may change its copy without affecting any other list.
 */
package app.core;

import kam.android.ids.R;
import android.util.Pair;

import java.util.ArrayList;

final class DamagePositionList extends ArrayList<Pair<Integer, Integer>> {
    DamagePositionList() {
        // Position ids start at 201, so their range does not overlap the kind ids 100 to 114 in
        // DamageKindList2.
        add(new Pair<>(201, R.string.swapbody_damage_position_201_0));
        add(new Pair<>(202, R.string.swapbody_damage_position_202_0));
        add(new Pair<>(203, R.string.swapbody_damage_position_203_0));
        add(new Pair<>(204, R.string.swapbody_damage_position_204_0));
        add(new Pair<>(205, R.string.swapbody_damage_position_205_0));
        add(new Pair<>(206, R.string.swapbody_damage_position_206_0));
        add(new Pair<>(207, R.string.swapbody_damage_position_207_0));
        add(new Pair<>(208, R.string.swapbody_damage_position_208_0));
        add(new Pair<>(209, R.string.swapbody_damage_position_209_0));
        add(new Pair<>(210, R.string.swapbody_damage_position_210_0));
        add(new Pair<>(211, R.string.swapbody_damage_position_211_0));
        add(new Pair<>(212, R.string.swapbody_damage_position_212_0));
        add(new Pair<>(213, R.string.swapbody_damage_position_213_0));
        add(new Pair<>(214, R.string.swapbody_damage_position_214_0));
        add(new Pair<>(215, R.string.swapbody_damage_position_215_0));
        add(new Pair<>(216, R.string.swapbody_damage_position_216_0));
        add(new Pair<>(217, R.string.swapbody_damage_position_217_0));
    }
}

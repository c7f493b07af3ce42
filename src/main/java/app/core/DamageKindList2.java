/*
 * Builds the fixed list of damage kinds, fifteen pairs of a numeric kind id from 100 to 114 and
 * the string resource that labels it, in ascending id order. Each construction yields a new
 * mutable ArrayList, so every caller of SwapbodyDamageLists.getDamageKinds gets its own copy.
 */
package app.core;

import kam.android.ids.R;
import android.util.Pair;

import java.util.ArrayList;

final class DamageKindList2 extends ArrayList<Pair<Integer, Integer>> {
    DamageKindList2() {
        // The id and the number in the label resource's name match on each row.
        add(new Pair<>(100, R.string.swapbody_damage_kind_100_0));
        add(new Pair<>(101, R.string.swapbody_damage_kind_101_0));
        add(new Pair<>(102, R.string.swapbody_damage_kind_102_0));
        add(new Pair<>(103, R.string.swapbody_damage_kind_103_0));
        add(new Pair<>(104, R.string.swapbody_damage_kind_104_0));
        add(new Pair<>(105, R.string.swapbody_damage_kind_105_0));
        add(new Pair<>(106, R.string.swapbody_damage_kind_106_0));
        add(new Pair<>(107, R.string.swapbody_damage_kind_107_0));
        add(new Pair<>(108, R.string.swapbody_damage_kind_108_0));
        add(new Pair<>(109, R.string.swapbody_damage_kind_109_0));
        add(new Pair<>(110, R.string.swapbody_damage_kind_110_0));
        add(new Pair<>(111, R.string.swapbody_damage_kind_111_0));
        add(new Pair<>(112, R.string.swapbody_damage_kind_112_0));
        add(new Pair<>(113, R.string.swapbody_damage_kind_113_0));
        add(new Pair<>(114, R.string.swapbody_damage_kind_114_0));
    }
}

/*
 * Fixed table of fifteen damage kinds, codes 100 to 114 in ascending order, each paired with the
 * string resource that labels it.
 */
package app.core;

import kam.android.ids.R;
import android.util.Pair;

import java.util.ArrayList;

/**
 * As an ArrayList subclass each instance is an ordinary mutable list; Pair.first holds the numeric
 * kind code and Pair.second the R.string id.
 */
final class DamageKindList extends ArrayList<Pair<Integer, Integer>> {
    /**
     * The constructor fills the list, so every new instance holds its own entries and changes to
     * one list do not reach another.
     */
    DamageKindList() {
        this.add(new Pair<>(100, R.string.swapbody_damage_kind_100_0));
        this.add(new Pair<>(101, R.string.swapbody_damage_kind_101_0));
        this.add(new Pair<>(102, R.string.swapbody_damage_kind_102_0));
        this.add(new Pair<>(103, R.string.swapbody_damage_kind_103_0));
        this.add(new Pair<>(104, R.string.swapbody_damage_kind_104_0));
        this.add(new Pair<>(105, R.string.swapbody_damage_kind_105_0));
        this.add(new Pair<>(106, R.string.swapbody_damage_kind_106_0));
        this.add(new Pair<>(107, R.string.swapbody_damage_kind_107_0));
        this.add(new Pair<>(108, R.string.swapbody_damage_kind_108_0));
        this.add(new Pair<>(109, R.string.swapbody_damage_kind_109_0));
        this.add(new Pair<>(110, R.string.swapbody_damage_kind_110_0));
        this.add(new Pair<>(111, R.string.swapbody_damage_kind_111_0));
        this.add(new Pair<>(112, R.string.swapbody_damage_kind_112_0));
        this.add(new Pair<>(113, R.string.swapbody_damage_kind_113_0));
        this.add(new Pair<>(114, R.string.swapbody_damage_kind_114_0));
    }
}

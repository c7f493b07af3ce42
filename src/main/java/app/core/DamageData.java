package app.core;

import android.util.Pair;

import java.util.List;

/**
 * The damage kinds and positions as DamageOptionSource names them (types and severities);
 * ReportSettings answers them.
 */
public interface DamageData {
    List<Pair<Integer, Integer>> getDamageSeverities();

    List<Pair<Integer, Integer>> getDamageTypes();
}

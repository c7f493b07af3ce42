package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of integer pairs, remark rows and fixed limits for reports.
 */
public interface ReportSettings extends DamageData, DamageCatalog {

    List<Pair<Integer, Integer>> getPairs();

    List<Pair<Integer, Integer>> getSecondaryPairs();

    List<RemarkEntry> getRows(int reportId, int row);

    boolean isReportable();

    int getLimit();

    int getVersion();

    // The names the damage screens' sources use: the kinds are the pairs, the positions (details,
    // severities) the secondary pairs, and a kind and position's tasks are their rows.

    @Override
    default List<Pair<Integer, Integer>> getDamageTypes() {
        return getPairs();
    }

    @Override
    default List<Pair<Integer, Integer>> getDamageSeverities() {
        return getSecondaryPairs();
    }

    @Override
    default List<Pair<Integer, Integer>> getKinds() {
        return getPairs();
    }

    @Override
    default List<Pair<Integer, Integer>> getDetails() {
        return getSecondaryPairs();
    }

    @Override
    default List<Task2> loadTasks(Integer kind, Integer position) {
        return new ArrayList<Task2>(getRows(kind.intValue(), position.intValue()));
    }
}

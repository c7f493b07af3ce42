package app.core;

import android.util.Pair;

import java.util.List;

/**
 * The damage kinds, details (positions) and the tasks for a pair of them, as the swap body damage
 * screen's sources name them; ReportSettings answers them.
 */
public interface DamageCatalog {
    List<Pair<Integer, Integer>> getKinds();

    List<Pair<Integer, Integer>> getDetails();

    List<Task2> loadTasks(Integer kind, Integer detail);
}

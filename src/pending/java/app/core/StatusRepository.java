package app.core;

import android.util.Pair;

import app.core.aVV;

/**
 * Returns raw pairs, which TaskFlow maps to StatusOption before showing them.
 */
public interface StatusRepository {

    aVV<Pair<String, String>> loadSubStatuses(String taskId);

    aVV<Pair<String, String>> loadStatuses();
}

/*
 * Source of the status and sub-status choices, each emitted as a pair of strings.
 */
package app.core;

import android.util.Pair;

import app.core.Observable;

public interface StatusRepository {

    Observable<Pair<String, String>> loadSubStatuses(String taskId);

    Observable<Pair<String, String>> loadStatuses();
}

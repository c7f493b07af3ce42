/*
 * Source of the tasks for a chosen status and sub-status id pair.
 */
package app.core;

import app.core.Observable;

public interface TaskRepository2 {

    Observable<HintTask> loadTasks(String statusId, String subStatusId);

}

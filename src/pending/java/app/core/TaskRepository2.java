package app.core;

import app.core.aVV;

/**
 * Tasks for one status and sub-status pair, as streamed into TaskLoadState.
 */
public interface TaskRepository2 {

    aVV<HintTask> loadTasks(String statusId, String subStatusId);

}

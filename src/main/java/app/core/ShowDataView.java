/*
 * Screen that can launch a HintTask under a given task id.
 */
package app.core;

public interface ShowDataView extends ActivityView {
    void launchTask(HintTask task, int taskId);
}

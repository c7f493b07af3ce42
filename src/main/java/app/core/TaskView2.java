/*
 * View contract that the task flow drives. It shows tasks, status lists, results and the answer
 * bar, toggles the loading indicator, and ends the flow as finished or cancelled.
 */
package app.core;

import java.util.List;

public interface TaskView2 extends ActivityView {

    void showFinished();

    void setAnswer(CommandBarItem answer);

    void showTask(HintTask viewTask);

    void setLoading(boolean loading);

    CommandBarItem getAnswer();

    void showFailure(Throwable throwable);

    void showSubStatuses(List<StatusOption> subStatuses);

    void showErrorMessage(String s);

    void showResult(TaskHeader2 headerResult);

    void setActionEnabled(boolean actionEnabled);

    void showCancelled();

    void showSelectedStatus(String statusId);

    void showStatuses(List<StatusOption> statuses);

    ScanCallbacks getScreen();
}

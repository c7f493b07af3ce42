/*
 * Lists the calls the damage presenter can make on its screen. Some of them show option lists, a
 * task or the damage summary, and others drive the command bar or hand back the shown task. The
 * rest relay the user's picks and button presses.
 */
package app.core;

import android.util.Pair;

import java.util.List;

interface DamageAssignmentView extends ActivityView {

    void showOptions(List<Pair<Integer, String>> options);

    void showRemovableOptions(List<Pair<Integer, String>> options);

    void showTask(Task2 task);

    void showDamageInfo(SummaryItem summary);

    void onSeveritySelected(Integer severity);

    void onTypeSelected(Integer typeCode);

    void onNextClicked();

    void setProgressVisible(boolean visible);

    CommandBarItem getActionState();

    void setActionState(CommandBarItem item);

    void onSkipClicked();

    void setToolbarEnabled(boolean b);

    /**
     * Returns the task fragment currently shown, looked up again by its tag.
     */
    ScanCallbacks getCurrentTask();
}

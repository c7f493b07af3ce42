/*
 * View contract that the task presenter drives: group visibility, adding and clearing task rows,
 * the mandatory summary, and opening a task.
 */
package app.core;

import java.util.List;

public interface TourTasksView extends ScanView2, ScanView {

    void setTaskGroupsVisible(boolean showMandatory, boolean showOptional);

    void addTask(ActionBuilder task);

    void clearTasks();

    void showMandatoryIds(List<Integer> ids);

    void openTask(ItemInfo3 task, int requestCode);
}

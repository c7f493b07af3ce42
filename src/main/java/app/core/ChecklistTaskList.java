/*
 * Holds the loaded checklist items, the selection made through EditState, and counters and a
 * filter that callers set. The list given to the constructor is stored as is, so later changes to
 * it show through.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ChecklistTaskList {
    private List<ChecklistTask> tasks = new ArrayList<>();
    private int checkedCount;
    private int totalCount;
    private TaskCounts filter;
    private int selectedIndex;

    public ChecklistTaskList(List<ChecklistTask> tasks) {
        this.tasks = tasks;
    }

    public List<ChecklistTask> getTaskList() {
        return tasks;
    }

    /**
     * Unwraps the items in list order, one InspectionTask per item.
     */
    public List<InspectionTask> getTaskRequests() {
        List<InspectionTask> list = new ArrayList<>();

        for(ChecklistTask t : tasks) {
            list.add(t.getTaskData());
        }

        return list;
    }

    public ChecklistTask getTaskAt(int position) {
        ChecklistTask task = null;

        // An out-of-range position gives null instead of throwing. For example, position 3 in a
        // three-item list returns null.
        if(position >= 0 && position < tasks.size()) {
            task = tasks.get(position);
        }

        return task;
    }

    public ChecklistTaskList select(ChecklistTask task) {
        // A task missing from the list sets the index to -1.
        selectedIndex = tasks.indexOf(task);
        return this;
    }

    public ChecklistTask getSelectedTask() {
        // The index is 0 before any select, so this returns the first task, and it throws on an
        // empty list.
        return tasks.get(selectedIndex);
    }

    public TaskCounts getFilter() {
        return filter;
    }

    public ChecklistTaskList setFilter(TaskCounts filter) {
        this.filter = filter;
        return this;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public ChecklistTaskList setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ChecklistTaskList setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }
}

/*
 * List item that wraps one InspectionTask. Title, description and completion are held here, while
 * checked, required, note, priority and options read and write the wrapped task, so setTaskData
 * must be called before any of those. Setters return this so calls can be chained, and rank sends
 * the item to a TaskViewFactory2 to choose its view type.
 */
package app.core;

import java.util.List;

public class ChecklistTask implements Labeled, Checkable2 {
    private String title;
    private String subtitle;
    private boolean completed;

    private TaskUpdateListener updateListener;
    private InspectionTask taskData;

    public ChecklistTask() {

    }

    @Override
    public String getLabel() {
        return null;
    }

    public String getDescription() {
        return subtitle;
    }

    public ChecklistTask setDescription(String description) {
        subtitle = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ChecklistTask setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChecklistTask setCompleted(boolean completed) {
        this.completed = completed;
        return this;
    }

    /**
     * Reads and writes the wrapped task's optional flag. TaskFilterPredicate filters on this
     * value.
     */
    public boolean isRequired() {
        return taskData.isOptional();
    }

    public ChecklistTask setRequired(boolean required) {
        taskData.setOptional(required);
        return this;
    }

    public boolean isChecked() {
        return taskData.isLocked();
    }

    public ChecklistTask setChecked(boolean checked) {
        taskData.setLocked(checked);
        return this;
    }

    public InspectionTask getTaskData() {
        return taskData;
    }

    public ChecklistTask setTaskData(InspectionTask taskData) {
        this.taskData = taskData;
        return this;
    }

    public String getNote() {
        return taskData.getCode();
    }

    public ChecklistTask setNote(String note) {
        taskData.setCode(note);
        return this;
    }

    public int getPriority() {
        return taskData.getStatus();
    }

    public ChecklistTask setPriority(int status) {
        taskData.setStatus(status);
        return this;
    }

    public List<InspectionItem> getOptions() {
        return taskData.getItems();
    }

    public void notifyChanged() {
        // Does nothing until a listener has been set.
        if (updateListener != null) {
            updateListener.onTaskUpdated(this);
        }
    }

    public ChecklistTask setUpdateListener(TaskUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public int accept(TaskViewFactory2 visitor) {
        return visitor.getTaskViewType(this);
    }

    @Override
    public int rank(Object visitor) {
        // The visitor is cast, so it must be a TaskViewFactory2.
        return accept((TaskViewFactory2) visitor);
    }
}

/*
 * Map step in TaskListCallable that writes fixed extras into each task; StatusAssignmentActivity
 * later passes these extras as the task fragment's arguments.
 */
package app.core;

class SelectionArgsConfigurer implements Func1<HintTask, HintTask> {
    final TaskListCallable owner;

    SelectionArgsConfigurer(TaskListCallable owner) {
        this.owner = owner;
    }

    @Override
    public HintTask call(HintTask task) {
        task.getExtras().putInt("scope", 2);
        // Example: with two package ids multiSelect is true; with one id, or none, it is false.
        task.getExtras().putBoolean("multiSelect", this.owner.source.packageIds.length > 1);
        task.getExtras().putInt("itemType", 3);
        return task;
    }
}

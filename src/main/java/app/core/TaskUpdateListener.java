/*
 * Callback that a ChecklistTask calls from notifyChanged, passing itself.
 */
package app.core;

public interface TaskUpdateListener {
    void onTaskUpdated(ChecklistTask task);
}

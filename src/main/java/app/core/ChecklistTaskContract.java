/*
 * Presenter operations for the task list: loading, attaching a ChecklistView, resetting and
 * reporting pending changes.
 */
package app.core;

public interface ChecklistTaskContract extends ScanPresenter2 {
    void load();
    void attachListener(ChecklistView listener);
    void reset();
    boolean hasPendingChanges();
}

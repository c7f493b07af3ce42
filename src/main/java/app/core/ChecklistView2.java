/*
 * Activity view that the state machine uses to put a fragment class, with its screen arguments,
 * into the container.
 */
package app.core;

public interface ChecklistView2 extends ActivityView {
    void showContent(ClassTag fragmentArgs, ChecklistScreenArgs screenArgs);
}

/*
 * Contract for a task-flow presenter: the user input a flow screen can report, from button clicks
 * and status picks to text edits and task navigation.
 */
package app.core;

public interface FlowPresenter extends NavigationPresenter {

    void onActionClick();

    void onStatusSelected(String statusId);

    void restoreTask();

    void onSelectionChanged(String reason);

    void onSubStatusSelected(String subStatus);

    void onBackClick();

    void onTextChanged(String text);

    void onNextTask();

    void onPreviousTask();

}

/*
 * Navigation presenter type that ChecklistActivity creates for the checklist flow.
 */
package app.core;

public interface ChecklistPresenterContract extends NavigationPresenter {
}

/*
 * Presenter contract that adds back and action-button clicks to navigation.
 */
package app.core;

public interface ClosurePresenterContract extends NavigationPresenter
{
    void onBackClick();

    void onActionButtonClick();
}

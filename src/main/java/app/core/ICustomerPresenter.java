/*
 * Presenter for the customer screen; save is what the apply command calls.
 */
package app.core;

public interface ICustomerPresenter extends NavigationPresenter {

    void save();
}

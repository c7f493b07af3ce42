package app.core;

/**
 * Adds contact selection to the navigation presenter contract.
 */
public interface ContactListPresenter extends NavigationPresenter {

    /**
     * Select the provided contact.
     *
     * @param contact contact
     */
    void selectContact(LocalizedName contact);

}

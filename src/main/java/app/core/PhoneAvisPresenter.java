/*
 * Presenter contract for the phone AVIS screen, adding the confirm action that the command bar
 * triggers.
 */
package app.core;

public interface PhoneAvisPresenter extends NavigationPresenter {
    void confirm();

}

/*
 * Dialog presenter that adds a close operation to DialogEvents.
 */
package app.core;

public interface ItemsDialogPresenter extends DialogEvents {

    void close();

}

/*
 * Presenter with no behaviour of its own, tagged with its class name.
 */
package app.core;

public class LibrariesDialogPresenter extends BasePresenter2<LibrariesDialogView> {
    public LibrariesDialogPresenter(LibrariesDialogView view) {
        super(LibrariesDialogPresenter.class.getName(), view);
    }
}

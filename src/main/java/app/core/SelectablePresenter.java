/*
 * Presenter contract with a selected state in addition to the lifecycle callbacks.
 */
package app.core;

public interface SelectablePresenter extends PresenterCallbacks {
    void setSelected(boolean selected);
}

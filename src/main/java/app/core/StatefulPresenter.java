/*
 * Presenter contract that also reports an integer status.
 */
package app.core;

public interface StatefulPresenter extends PresenterCallbacks {
    int getStatus();
}

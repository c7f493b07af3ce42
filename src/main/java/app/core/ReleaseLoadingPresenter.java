/*
 * Actions the release screen calls on its presenter: start the release, react to cancellation, and
 * close.
 */
package app.core;

public interface ReleaseLoadingPresenter extends NavigationPresenter {
    void startRelease();

    void onCancelled();

    void onClose();
}

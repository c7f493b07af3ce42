/*
 * View callbacks for refusing a status change, one for each refusal reason.
 */
package app.core;

public interface NotAllowedView extends SelectionMvpView {
    void showStatusNotAllowed();

    void showPackageProcessingRequired();

    void showMinHandledRequired();
}

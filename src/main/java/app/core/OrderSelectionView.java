/*
 * Presenter actions that the order selection screen and its dialog listeners call back into.
 */
package app.core;

public interface OrderSelectionView extends FlowPresenter {

    void onCancelConfirmed();

    void handleError(Throwable e);

    void retryWithStatus(DialogEvent er);

    void onStatusChosen(int which);

}

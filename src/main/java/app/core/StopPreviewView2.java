/*
 * Callbacks for a stop preview screen. Activity results arrive through handleActivityResult, and
 * the error and failure display methods either take a request code or report a state or code
 * error.
 */
package app.core;

import android.content.Intent;

public interface StopPreviewView2 extends NavigationPresenter {
    void refresh();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void onBack();
    void showResult(CommandBarItem result);
    void showStateError(DialogEvent error);
    void showErrorAt(int requestCode, DialogEvent error);
    void showFailureAt(int requestCode, DialogEvent error);
    void showTitle(int id);
    void showAction(OrderContentItem action);
    void hideLoading();
    void showCodeError(int id, DialogEvent error);
    void showOrder(OrderItem order);
    void finishView();
}

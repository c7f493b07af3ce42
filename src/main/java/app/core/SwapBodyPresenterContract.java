/*
 * Presenter calls for the swap body screen beyond InputView: edit mode toggles, activity results
 * and customer menu actions.
 */
package app.core;

import android.content.Intent;

public interface SwapBodyPresenterContract<D> extends InputView<D> {
    void onEditClicked();
    void onAddressCancel();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onAction(int resultId);
}

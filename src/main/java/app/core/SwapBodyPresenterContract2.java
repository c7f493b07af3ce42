/*
 * Presenter calls beyond InputView: code submission, location choice, menu actions and activity
 * results.
 */
package app.core;

import android.content.Intent;

public interface SwapBodyPresenterContract2<D> extends InputView<D> {
    void submitCode(String value);
    void selectTrailer();
    void selectTruck();
    void onActionSelected(int resultCode);
    void handleResult(int requestCode, int resultCode, Intent data);
}

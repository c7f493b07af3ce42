/*
 * Receives the Boolean result of clearing, which runs after a successful export. It always clears
 * the busy state and logs the outcome, then finishes the screen with RESULT_OK whether or not
 * clearing worked.
 */
package app.core;

import android.app.Activity;

class ClearObserver implements Action1<Boolean> {

    final MileagePresenterImpl presenter;

    ClearObserver(MileagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean result) {
        onClearResult(result);
    }

    public void onClearResult(Boolean result) {
        presenter.view.setBusy(false);

        // A null result would throw when unboxed here.
        if (!result) {
            presenter.logger.error("Failed to clear tour data!");
        } else {
            presenter.logger.info("Tour data cleared.");
        }
        presenter.view.finishWithResult(Activity.RESULT_OK);
    }
}

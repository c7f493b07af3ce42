package app.core;

import android.os.Bundle;

/**
 * Passes every save result code, with its event, to the view. The bundle is unused.
 */
class BundleSaveCallback implements ResultListener {

    final StopContentPresenter presenter;

    final DialogEvent event;

    BundleSaveCallback(
            StopContentPresenter presenter,
            DialogEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((StopContentView) presenter.view).onSaveResult(resultCode, event);
    }

}

package app.core;

import android.os.Bundle;

/**
 * Passes every load result code, with its event, to the view. The bundle is unused.
 */
class BundleLoadCallback implements ResultListener {

    final StopContentPresenter presenter;

    final DialogEvent event;

    BundleLoadCallback(
            StopContentPresenter presenter,
            DialogEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((StopContentView) presenter.view).onLoadResult(resultCode, event);
    }

}

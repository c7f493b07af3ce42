package app.core;

import android.os.Bundle;

class ReloadResultCallback implements ResultListener {

    final StopContentPresenter presenter;

    ReloadResultCallback(StopContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reloads the view's data whatever the result code.
     */
    @Override
    public void onResult(int resultCode, Bundle data) {
        ((StopContentView) presenter.view).reloadData();
    }
}

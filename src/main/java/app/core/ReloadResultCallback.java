/*
 * Result listener that reloads the presenter's data for every result code, ignoring the Bundle.
 */
package app.core;

import android.os.Bundle;

class ReloadResultCallback implements ResultListener {

    final StopProcessActivity presenter;

    ReloadResultCallback(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((StopContentView) presenter.presenter).reloadData();
    }
}

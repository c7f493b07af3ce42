/*
 * Result listener that finishes the presenter's view only for result code 0; other codes leave it
 * open, and the Bundle is ignored.
 */
package app.core;

import android.os.Bundle;

class RefreshResultCallback implements ResultListener {

    final StopProcessActivity presenter;

    RefreshResultCallback(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        if (resultCode == 0) {
            ((StopContentView) presenter.presenter).finishView();
        }
    }

}

/*
 * Result listener that calls onCancelled on the activity's StopContentView presenter only for
 * result code 0. Every other code and the Bundle are ignored.
 */
package app.core;

import android.os.Bundle;

class CancelResultCallback implements ResultListener {

    final StopProcessActivity presenter;

    CancelResultCallback(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        switch (resultCode) {
            case 0:
                ((StopContentView) presenter.presenter).onCancelled();
                break;
        }
    }
}

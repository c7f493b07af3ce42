/*
 * Result listener that asks the presenter to show loading only for result code 0; any other code
 * does nothing.
 */
package app.core;

import android.os.Bundle;

class ShareResultCallback implements ResultListener {

    final StopProcessActivity presenter;

    ShareResultCallback(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        switch (resultCode) {
            case 0:
                ((StopContentView) presenter.presenter).showLoading();
                break;
        }
    }
}

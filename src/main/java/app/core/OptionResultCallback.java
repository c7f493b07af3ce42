/*
 * Result listener that confirms its DialogEvent through the presenter's onConfirmAction only for
 * result code 0. Other codes, for example 1, are dropped without any call.
 */
package app.core;

import android.os.Bundle;

class OptionResultCallback implements ResultListener {

    final StopProcessActivity presenter;

    final DialogEvent event;

    OptionResultCallback(
            StopProcessActivity presenter,
            DialogEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        switch (resultCode) {
            case 0:
                ((StopContentView) presenter.presenter).onConfirmAction(
                        event);
                break;
        }
    }

}

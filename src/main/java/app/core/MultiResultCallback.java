/*
 * Result listener that maps result code 0 to the presenter's onFirstAction and code 1 to
 * onSecondAction, each with the stored DialogEvent. Any other code does nothing, and the Bundle is
 * ignored.
 */
package app.core;

import android.os.Bundle;

class MultiResultCallback implements ResultListener {

    final StopProcessActivity presenter;

    final DialogEvent event;

    MultiResultCallback(
            StopProcessActivity presenter,
            DialogEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        switch (resultCode) {
            case 0:
                ((StopContentView) presenter.presenter)
                        .onFirstAction(event);
                break;
            case 1:
                ((StopContentView) presenter.presenter)
                        .onSecondAction(event);
                break;
        }
    }

}

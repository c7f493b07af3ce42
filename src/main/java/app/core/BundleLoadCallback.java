/*
 * Result listener bound to a StopProcessActivity and a DialogEvent. For any result code it passes
 * the code and event to the activity presenter's onLoadResult and ignores the Bundle.
 */
package app.core;

import android.os.Bundle;

class BundleLoadCallback implements ResultListener {

    final StopProcessActivity presenter;

    final DialogEvent event;

    BundleLoadCallback(
            StopProcessActivity presenter,
            DialogEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((StopContentView) presenter.presenter).onLoadResult(resultCode, event);
    }

}

/*
 * Result listener that collapses the activity's search first. It then passes any result code, with
 * its stored DialogEvent, to the presenter's onSubmitResult and ignores the Bundle.
 */
package app.core;

import android.os.Bundle;

class ItemSubmitCallback implements ResultListener {

    final StopProcessActivity presenter;

    final DialogEvent event;

    ItemSubmitCallback(
            StopProcessActivity presenter,
            DialogEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        presenter.collapseSearch();
        ((StopContentView) presenter.presenter).onSubmitResult(resultCode, event);
    }

}

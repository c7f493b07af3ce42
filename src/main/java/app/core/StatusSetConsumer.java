/*
 * Closes the screen with RESULT_CANCELED after a rollback succeeds; the Boolean it receives is
 * ignored.
 */
package app.core;

import android.app.Activity;

class StatusSetConsumer implements Action1 {

    final OrderSelectionPresenter2 presenter;

    StatusSetConsumer(OrderSelectionPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onDone((Boolean) o);
    }

    public void onDone(Boolean done) {
        presenter.finishWithCode(Activity.RESULT_CANCELED);
    }

}

/*
 * Handles a failed rollback by logging it and closing the screen with RESULT_CANCELED, the same
 * result a successful rollback produces.
 */
package app.core;

import android.app.Activity;

class RollbackErrorHandler implements Action1 {

    final OrderSelectionPresenter2 presenter;

    RollbackErrorHandler(OrderSelectionPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onRollbackFailed((Throwable) o);
    }

    public void onRollbackFailed(Throwable e) {
        presenter.logger.error("Rollback failed!", e);
        presenter.finishWithCode(Activity.RESULT_CANCELED);
    }

}

package app.core;

import android.app.Activity;

/**
 * A failed rollback is logged, then the screen finishes with RESULT_CANCELED, the same code
 * CompletionHandler uses.
 */
class RollbackErrorHandler3 implements Action1 {
    final AssignmentPresenter owner;

    RollbackErrorHandler3(AssignmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object e) {
        onRollbackFailed((Throwable) e);
    }

    public void onRollbackFailed( Throwable error) {
        owner.logger.error("Rollback failed!", error);
        owner.finishWithCode(Activity.RESULT_CANCELED);
    }
}

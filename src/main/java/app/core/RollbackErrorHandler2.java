package app.core;

import android.app.Activity;

class RollbackErrorHandler2 implements Action1 {
    final StatusSelectionPresenter owner;

    RollbackErrorHandler2(StatusSelectionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object value) {
        this.onRollbackFailed((Throwable)value);
    }

    /**
     * A failed rollback is logged and then finishes with RESULT_CANCELED, as ApplySuccessHandler does after
     * a successful one.
     */
    public void onRollbackFailed(Throwable error) {
        this.owner.logger.error("Rollback failed!", error);
        this.owner.finishWithCode(Activity.RESULT_CANCELED);
    }
}

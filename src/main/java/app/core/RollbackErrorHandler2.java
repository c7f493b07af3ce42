package app.core;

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
     * A failed rollback is logged and then finishes with code 0, as ApplySuccessHandler does after
     * a successful one.
     */
    public void onRollbackFailed(Throwable error) {
        this.owner.logger.error("Rollback failed!", error);
        this.owner.finishWithCode(0);
    }
}

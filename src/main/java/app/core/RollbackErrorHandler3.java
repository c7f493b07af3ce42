package app.core;

/**
 * A failed rollback is logged, then the screen finishes with code 0, the same code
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
        owner.finishWithCode(0);
    }
}

package app.core;

/**
 * Closes the session-open task screen with RESULT_OK once the session watchers have been told
 * that every task finished.
 */
class SessionOpenCallback implements Action1<Void> {

    final TaskRunnerActivity activity;

    SessionOpenCallback(TaskRunnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void result) {
        activity.finishOk();
    }
}

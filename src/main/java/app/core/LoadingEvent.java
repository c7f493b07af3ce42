package app.core;

/**
 * Outcome of one step run by TaskRunnerActivity, posted by the step's fragment.
 */
public class LoadingEvent {
    private boolean success;

    public LoadingEvent setSuccess(final boolean success) {
        this.success = success;
        return this;
    }

    public boolean isSuccessful() {
        return success;
    }
}

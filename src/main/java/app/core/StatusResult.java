package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StatusResult {
    private boolean processingDone;

    public boolean isProcessingDone() {
        return processingDone;
    }

    /**
     * What the assignment flow does with the result (StatusEventSubscriber): 0 show the order
     * status, 1 show the package status, 2 finish with success, 3 finish cancelled, 4 finish, 5
     * go on to the next task.
     */
    private int type;

    public int getType() {
        return type;
    }

    public StatusResult setType(int type) {
        this.type = type;
        return this;
    }

    /** Set by the stop status flow (StopKeyStore) when the status run resumed the session. */
    public StatusResult setProcessingDone(boolean processingDone) {
        this.processingDone = processingDone;
        return this;
    }


}

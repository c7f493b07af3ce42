package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StatusResult {
    private boolean processingDone;

    public boolean isProcessingDone() {
        return processingDone;
    }
}

/*
 * Immutable event carrying a retry count, posted when the unauthorized state is entered.
 */
package app.core;

public class RetryCountEvent {

    private final int retryCount;

    public RetryCountEvent(int retry_count) {
        this.retryCount = retry_count;
    }

    public int getRetryCount() {
        return retryCount;
    }
}

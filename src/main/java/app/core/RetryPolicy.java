/*
 * Immutable holder of a maximum retry count, which is 3 by default.
 */
package app.core;

public class RetryPolicy {

    private final int maxRetries;

    /**
     * Delegates to the other constructor.
     */
    public RetryPolicy() {
        this(3);
    }

    public RetryPolicy(int retries) {
        maxRetries = retries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }
}

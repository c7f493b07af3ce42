/*
 * Scheduling contract for named wakeups, error-based retries and registration error reports.
 */
package app.core;

public interface ReconnectScheduler {

    void scheduleWakeup(String type, Duration period);

    void cancelWakeup(String type);

    void cancelAll();

    void scheduleRetry(int errorCode);

    void reportRegistrationError(int errorCode);
}

/*
 * Receives one log entry as priority, tag, message and throwable.
 */
package app.core;

public interface LogSink {
    public abstract void log(int priority, String tag, String message, Throwable throwable);
}

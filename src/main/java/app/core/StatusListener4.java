/*
 * Callback that takes a status header built as a TaskHeader2.
 */
package app.core;

public interface StatusListener4 {
    void onStatusChanged(TaskHeader2 meta);
}

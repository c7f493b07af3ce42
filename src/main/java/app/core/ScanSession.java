/*
 * Start and stop contract for sessions that SessionFactory creates with a ProgressListener.
 */
package app.core;

public interface ScanSession {

    void start();

    void stop();
}

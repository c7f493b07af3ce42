/*
 * Service that creates a ScanSession which reports to the given ProgressListener.
 */
package app.core;

public interface SessionFactory extends ServiceMarker {

    ScanSession createSession(ProgressListener listener);
}

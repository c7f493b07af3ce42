/*
 * Creates a new NetworkStatusController for each session, passing the given progress callbacks
 * straight to it.
 */
package app.core;

public class NetworkStatusControllerFactory
        implements SessionFactory {

    @Override
    public ScanSession createSession(final ProgressListener sessionCallbacks) {
        return new NetworkStatusController(sessionCallbacks);
    }

}

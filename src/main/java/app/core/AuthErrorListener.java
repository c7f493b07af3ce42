package app.core;

/**
 * Plugin interface that is given a reason code when authentication fails.
 */
public interface AuthErrorListener extends ServiceMarker {
    void onAuthenticationError(int reason);
}

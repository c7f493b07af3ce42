/*
 * Plugin interface that is given the error code when registration fails.
 */
package app.core;

public interface RegistrationErrorListener2 extends ServiceMarker {
    void onRegistrationError(int errorCode);
}

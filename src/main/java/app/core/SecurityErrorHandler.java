/*
 * Contract for receiving device registration and authentication error codes.
 */
package app.core;

public interface SecurityErrorHandler {
    void notifyRegistrationError(int errorCode);

    void notifyAuthenticationError(int errorCode);
}

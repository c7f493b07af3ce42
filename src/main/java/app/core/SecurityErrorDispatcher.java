/*
 * Routes registration and authentication error codes to their notifiers. Each notifier is created
 * lazily on first use under one lock, so concurrent calls share a single instance and notices are
 * shown one at a time.
 */
package app.core;

import android.content.Context;

public class SecurityErrorDispatcher implements SecurityErrorHandler {
    private final Object lock = new Object();
    private final Context context;
    private RegistrationErrorNotifier registrationErrorNotifier;
    private AuthenticationErrorNotifier authErrorNotifier;

    public SecurityErrorDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public void notifyRegistrationError(int errorCode) {
        // The lock covers both creation and display, so registration and authentication notices
        // never interleave.
        synchronized (this.lock) {
            if (registrationErrorNotifier == null) {
                registrationErrorNotifier = new RegistrationErrorNotifier(this.context);
            }

            this.registrationErrorNotifier.showRegistrationError(errorCode);
        }
    }

    @Override
    public void notifyAuthenticationError(int errorCode) {
        synchronized (this.lock) {
            if (authErrorNotifier == null) {
                authErrorNotifier = new AuthenticationErrorNotifier(this.context);
            }

            this.authErrorNotifier.showAuthenticationError(errorCode);
        }
    }
}

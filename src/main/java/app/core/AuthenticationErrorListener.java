/*
 * Logs each authentication error code it receives and forwards it unchanged to the
 * SecurityErrorHandler supplied at construction; it keeps no state besides that handler.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationErrorListener implements AuthErrorListener {
    private static Logger log = LoggerFactory.getLogger(AuthenticationErrorListener.class);
    private final SecurityErrorHandler handler;

    public AuthenticationErrorListener(SecurityErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationError(int errorCode) {
        log.info("Authentication error received.");
        this.handler.notifyAuthenticationError(errorCode);
    }
}

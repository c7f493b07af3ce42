/*
 * Logs each device registration error code it receives and forwards it unchanged to the
 * SecurityErrorHandler supplied at construction; it keeps no other state.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationErrorListener implements RegistrationErrorListener2 {
    private static Logger log = LoggerFactory.getLogger(RegistrationErrorListener.class);
    private final SecurityErrorHandler handler;

    public RegistrationErrorListener(SecurityErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRegistrationError(int errorCode) {
        log.info("Device registration error received.");
        this.handler.notifyRegistrationError(errorCode);
    }
}

package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands a SyncRequest on for AuthSessionFactory.sync. No job of the app calls sync, so neither
 * what the request carries nor which server route takes it is known: the request is only logged.
 */
public class SyncRequestSender {

    private static final Logger log = LoggerFactory.getLogger(SyncRequestSender.class);

    public void send(SyncRequest request) {
        log.info("Sync request {} not sent: no server route is known for it.", request);
    }
}

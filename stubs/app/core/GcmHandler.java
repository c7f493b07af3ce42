package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the app's push-message registration (Google Cloud Messaging), which can't be had
 * here: init registers with no push service and says so in the log. Telegrams still arrive over
 * the app's own push channel.
 */
public class GcmHandler {
    private static final Logger log = LoggerFactory.getLogger(GcmHandler.class);

    public static void init(Context context) {
        log.info("No push service here: push registration is off.");
    }
}

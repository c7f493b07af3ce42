package app.core;

import android.os.SystemClock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the click listeners that drop a click following the last accepted one within the
 * throttle interval.
 */
public abstract class DebouncedAction {

    private static final long DEFAULT_INTERVAL = 500;

    protected final Logger logger;
    private final long throttleInterval;
    private long lastAccepted;

    protected DebouncedAction(final String name) {
        this(name, DEFAULT_INTERVAL);
    }

    protected DebouncedAction(final String name, final long throttleInterval) {
        this.logger = LoggerFactory.getLogger(name);
        this.throttleInterval = throttleInterval;
    }

    /**
     * True while the interval since the last accepted action runs; otherwise the action counts as
     * accepted now.
     */
    protected boolean isThrottled() {
        final long now = SystemClock.elapsedRealtime();
        if (lastAccepted > 0 && now - lastAccepted < throttleInterval) {
            logger.debug("Action throttled.");
            return true;
        }
        lastAccepted = now;
        return false;
    }
}

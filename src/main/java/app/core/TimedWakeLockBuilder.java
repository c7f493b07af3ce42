package app.core;

import android.content.Context;
import android.os.PowerManager;

/**
 * Builder for creating a new {@link TimedWakeLock}.
 */
public class TimedWakeLockBuilder {

    private Context context;
    private long timeoutMs = TimedWakeLock.defaultTimeout;
    private String tag;
    /**
     * TimedWakeLock treats only 0 as a full lock, so this nonzero default gives a partial lock.
     */
    private int flags = PowerManager.PARTIAL_WAKE_LOCK;

    /**
     * Sets the context for this wakelock instance.
     * @param context a valid context
     * @return this builder instance
     */
    public TimedWakeLockBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Sets the string tag for this instance.
     * @param tag a string tag for identification and logging
     * @return this builder instance
     */
    public TimedWakeLockBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sets the wake lock mode: 0 for a full wake lock which wakes up the screen,
     * any other value for a partial wake lock.
     * @param flags the given flags value
     * @return this builder instance
     */
    public TimedWakeLockBuilder setFlags(int flags) {
        // Only zero versus nonzero matters. PowerManager level constants are not passed through
        // unchanged.
        this.flags = flags;
        return this;
    }

    /**
     * Creates a configured instance of a {@link TimedWakeLock}.
     * @return a new timed wake lock instance
     */
    public TimedWakeLock build()
    {
        // Context and tag are null if not set. Each build creates an independent lock with its own
        // handle.
        return new TimedWakeLock(this.context, this.tag, this.timeoutMs, this.flags);
    }
}

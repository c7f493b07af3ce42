package app.core;

import android.content.Context;
import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * A wake lock which is released automatically after a given time span.
 */
public class TimedWakeLock
{
    public static final long defaultTimeout = Duration.standardSeconds(5).iMillis;
    /**
     * Numbers the handle loggers as WakeLock#1, WakeLock#2 and so on. Each TimedWakeLock takes one
     * number on its first acquire.
     */
    private static int nextId = 1;

    private final Context context;

    private final String tag;

    private final long timeoutMs;

    private final int flags;

    // handle which manages acquiring, expiration and release
    private WakeLockHandle wakeLock;

    // guards access from acquiring and/or releasing threads
    private final Object lockGuard = new Object();

    /**
     * Creates a new timed wake lock, with a specific configuration.
     *
     * @param context   a valid context instance
     * @param tag       a tag for identification and logging
     * @param timeoutMs a timeout in milliseconds, after this timespan it will be automatically released
     * @param flags     0 for a full wake lock, any other value for a partial wake lock
     */
    TimedWakeLock(Context context, String tag, long timeoutMs, int flags)
    {
        this.context = context;
        this.tag = tag;
        this.timeoutMs = timeoutMs;
        this.flags = flags;
    }

    /**
     * Acquires this timed lock.
     */
    public void acquire()
    {
        // the handle is created only once and reused for further invocations
        synchronized (lockGuard)
        {
            // The handle is created once and reused. Later acquires do not create a new handle or
            // take a new id.
            if (wakeLock == null)
            {
                int id;
                synchronized (TimedWakeLock.class)
                {
                    id = nextId++;
                }
                int level = levelFor(flags);

                // create and configure
                wakeLock = WakeLockHandle.create(context, id, level, tag);
            }

            // If the lock is already held, this only logs a warning. The running timeout is not
            // restarted.
            wakeLock.acquire(timeoutMs);
        }
    }

    /**
     * 0 gives a full lock that turns the screen on and keeps it on briefly after release. Any
     * other value gives a partial lock.
     */
    private static int levelFor(final int flags)
    {
        switch (flags)
        {
            case 0:
                return PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE;
            default:
                return PowerManager.PARTIAL_WAKE_LOCK;
        }
    }

    /**
     * Releases the wake lock.
     */
    public void release()
    {
        // guard against release threads while creating/acquiring
        synchronized (lockGuard)
        {
            // Calling release before any acquire does nothing.
            if (wakeLock != null)
            {
                // do nothing in case we have not yet acquired
                // a wake lock
                wakeLock.release();
            }
        }
    }


    /**
     * A non-null platformLock means the lock is held. Its methods are synchronized on the handle,
     * so the timeout release and an explicit release never interleave.
     */
    static class WakeLockHandle
    {
        private PowerManager.WakeLock platformLock;

        private Subscription2 timeoutTask;

        private final Context context;

        private final int flags;

        private final String tag;

        final Logger logger;

        /**
         * Handle around a {@link PowerManager.WakeLock} with an optional release timeout.
         *
         * @param id      a number used in the logger name
         * @param context a valid context
         * @param flags   the wake lock level and flags
         * @param tag     a tag for identification and logging
         */
        WakeLockHandle(int id, Context context, int flags, String tag)
        {
            this.context = context;
            this.flags = flags;
            this.tag = tag;
            this.logger = LoggerFactory.getLogger("WakeLock" + "#" + id);
        }

        static WakeLockHandle create(Context context, int id, int flags, String tag)
        {
            return new WakeLockHandle(id, context, flags, tag);
        }

        /**
         * Acquires a wake lock and automatically releases it after a given timeout. An explicit release
         * disposes the release timer.
         *
         * @param timeoutMs The timeout after which the lock is automatically released.
         */
        synchronized void acquire(final long timeoutMs)
        {
            if (this.platformLock != null)
            {
                logger.warn("WakeLock already acquired.", tag);
                return;
            }

            logger.debug("Acquiring new WakeLock for <{}>...", tag);

            PowerManager manager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            this.platformLock = manager.newWakeLock(this.flags, tag);
            // Not reference counted, so one release frees the lock no matter how often acquire was
            // called on it.
            this.platformLock.setReferenceCounted(false);

            this.platformLock.acquire();

            // install automatic timeout in case the lock is not (explicitly) released
            if (timeoutMs > 0)
            {
                // dispose a previous timeout task
                ResourceCloser.closeAll(this.timeoutTask);

                TimeUnit timeUnit = TimeUnit.MILLISECONDS;

                Scheduler scheduler = Schedulers.computation();

                // The subscription is kept so that release can dispose of it. When the timer
                // fires, the handle is released.
                this.timeoutTask = Observable.create(new OnSubscribeTimerOnce(timeoutMs, timeUnit, scheduler))
                        .subscribe(new WakeLockTimeoutListener(this, timeoutMs));
            }

            logger.debug("WakeLock acquired, timeout='{}ms'.", timeoutMs);
        }

        /**
         * Synchronously releases this wake lock.
         */
        synchronized void release()
        {
            logger.debug("Releasing WakeLock...");

            // dispose the timeout task first
            ResourceCloser.closeAll(this.timeoutTask);

            if (this.platformLock != null && this.platformLock.isHeld())
            {
                this.platformLock.release();
                logger.debug("WakeLock {} released, isHeld='{}'.",
                        this.platformLock.isHeld() ? "partially" : "fully", this.platformLock.isHeld());

                // Cleared so that the next acquire creates a new platform lock.
                this.platformLock = null;
            }
            else
            {
                // Reached when release is called twice, or when the lock is no longer held.
                logger.warn("WakeLock already released.");
            }
        }
    }

}

package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.joda.time.DateTimeZone;

/**
 * Implementation of server aware time provider
 * for consistent local time handling.
 */
public enum CadisTime
{
    /**
     * Singleton. setImplementation must be called first, because the delegating methods do not
     * check and throw NullPointerException while no implementation is set.
     */
    INSTANCE;

    private static final Logger logger = LoggerFactory.getLogger(CadisTime.class.getName());

    // Volatile, so isInitialized reads it without stateLock: the log layout asks isInitialized while
    // holding the appender's lock, and setImplementation logs while holding stateLock.
    private volatile TimeImplementation implementation;
    private final Object stateLock = new Object();

    /**
     * Set implementation details during startup, to initialize the time provider.
     */
    public final void setImplementation(TimeImplementation implementation)
    {
        synchronized (stateLock)
        {
            // Reinitialising is allowed. The old implementation's times are logged before it is
            // replaced.
            if (this.implementation != null)
            {
                logger.warn("CadisTime reinitialized! Old implementation was {}", this.implementation);
                logTimes();
            }

            logger.info("------------ CadisTime initialized. ------------");
            logger.info("Using implementation {}", implementation);

            this.implementation = implementation;
        }
    }

    /**
     * Checks if time has already been initialized and is ready
     * to be used.
     */
    public final boolean isInitialized()
    {
        return implementation != null;
    }

    /**
     * Notifies the time provider about changed server time.
     */
    public final void onTimeChanged(DateTime datetime)
    {
        logger.info("------------ Cadis time changed. ------------");

        implementation.onServerTimeChanged(datetime);
        logTimes();
    }

    /**
     * System reboot occurred, clean up and reinitialize when needed.
     */
    public final void onSystemReboot()
    {
        logger.info("------------ CadisTime onSystemReboot ------------");

        implementation.onSystemReboot();
        logTimes();
    }

    /**
     * Return the current time of the implementation.
     *
     * @return DateTimeValue
     */
    public final DateTimeValue now()
    {
        return implementation.now();
    }

    /**
     * Returns now as {@link LocalDateTimeValue}.
     * @return a value instance
     */
    public final LocalDateTimeValue nowAsCadisTime()
    {
        // Uses a single now() reading, so the millis and the chronology come from the same
        // instant.
        DateTimeValue now = now();
        return new LocalDateTimeValue(now.getMillis(), now.chronology);
    }

    /**
     * Returns now as {@link DateValue}.
     * @return a value instance
     */
    public final DateValue nowAsCadisTimeValue()
    {
        DateTimeValue now = now();
        return new DateValue(now.getMillis(), now.chronology);
    }

    /**
     * Passes the last known server time to the implementation.
     *
     * @param serverTime the server time
     */
    public final void setServerTime(DateTime serverTime)
    {
        implementation.setServerTime(serverTime);
    }


    // Logging

    private void logTimes()
    {
        // Compares the system wall clock with the implementation's time, so a drift shows up in
        // the log.
        DateTimeValue time1 = new DateTimeValue(System.currentTimeMillis(), DateTimeZone.getDefault());
        DateTimeValue time2 = implementation.now();

        logger.info("System time is {}, cadis time is now {}", time1, time2);
    }
}

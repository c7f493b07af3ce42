/*
 * Keeps cadis time as an offset from the elapsed realtime clock, which counts from boot: now()
 * adds the offset to the current elapsed realtime and shows the result in the default zone
 * captured at construction. The offset is loaded from preferences, or else built from the last
 * saved server time or the system clock, and onServerTimeChanged recomputes and saves it.
 * TimePrefs stores both values as millisecond strings.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.joda.time.DateTimeZone;

public class OffsetTimeImplementation implements TimeImplementation
{
    private static final Logger logger = LoggerFactory.getLogger(OffsetTimeImplementation.class);

    /**
     * Guards offset and offsetValid in the two change callbacks; the constructor and now() read
     * offset without it.
     */
    private final Object stateLock = new Object();

    private Duration offset;
    /**
     * Set false by onServerTimeChanged and never set back in this class, which turns later
     * onSystemReboot calls into no-ops.
     */
    private boolean offsetValid = true;
    private DateTimeZone timezone;

    public OffsetTimeImplementation()
    {
        timezone = DateTimeZone.getDefault();

        initialize();

        logger.info("Initialized: Timezone {}, offset from elapsed realtime to cadis server time {}", timezone, offset.iMillis);
    }

    private void initialize()
    {
        // A saved offset wins, so the fallbacks below run only when none is stored or it was
        // cleared.
        Duration savedOffset = TimePrefs.loadOffset();

        if (savedOffset != null)
        {
            logger.info("Initializing from saved offset..");

            offset = savedOffset;
        }
        else
        {
            DateTime lastServerTime = TimePrefs.loadLastServerTime();

            if (lastServerTime != null)
            {
                // A last server time earlier than this ClockUtils value for the present counts as
                // too old and is replaced by the system time.
                long minValidMillis = ClockUtils.getMillis(DateTime.now());

                boolean isTooOld = lastServerTime.getMillis() < minValidMillis;

                if (!isTooOld)
                {
                    logger.info("Initializing from last known server time..");
                }
                else
                {
                    logger.info("Initializing from current system time..");
                    lastServerTime = DateTime.now();
                }
            }
            else
            {
                logger.info("Initializing from current system time..");
                lastServerTime = DateTime.now();
            }

            // Example: elapsed realtime 10,000 ms and base time T give offset T - 10,000, so at
            // elapsed 15,000 now() returns T + 5,000.
            offset = new Duration(SystemClock.elapsedRealtime(), lastServerTime.getMillis());
        }
    }

    @Override
    public void onServerTimeChanged(DateTime datetime)
    {
        synchronized (stateLock)
        {
            offsetValid = false;

            DateTime updatedElapsedRealtime = new DateTime(SystemClock.elapsedRealtime());

            offset = new Duration(updatedElapsedRealtime, datetime);

            TimePrefs.saveOffset(offset);
            // Saving the server time as well gives initialize a fallback after a reboot clears the
            // offset.
            TimePrefs.saveLastServerTime(datetime);

            logger.info("Offset from elapsed realtime to cadis server time changed to {}", offset.iMillis);
        }
    }

    @Override
    public void onSystemReboot()
    {
        synchronized (stateLock)
        {
            if (offsetValid)
            {
                // Elapsed realtime restarts near zero at boot, so the stored offset would map to a
                // wrong time; clearing it makes initialize rebuild from the last server time or
                // the system time.
                TimePrefs.clearOffset();

                initialize();

                logger.info("Reinitialised offset on reboot {}.", offset.iMillis);
            }
        }
    }

    @Override
    public DateTimeValue now()
    {
        return new DateTime(SystemClock.elapsedRealtime()).plus(offset).toDateTime(timezone);
    }

    @Override
    public void setServerTime(DateTime serverTime)
    {
        TimePrefs.saveLastServerTime(serverTime);
    }

    static class TimePrefs extends Settings3
    {
        static Duration loadOffset()
        {
            String millis = getString2("pref_server_time_offset", "");
            if (!TextUtils.isEmpty(millis))
            {
                return new Duration(Long.valueOf(millis));
            }
            else
            {
                return null;
            }
        }

        static void saveOffset(Duration offset)
        {
            if (offset != null)
            {
                putString2("pref_server_time_offset", String.valueOf(offset.iMillis));
            }
        }

        static void clearOffset()
        {
            remove2("pref_server_time_offset");
        }

        static DateTime loadLastServerTime()
        {
            String millis = getString2("pref_server_time_last_instant", "");
            if (!TextUtils.isEmpty(millis))
            {
                return new DateTime(Long.valueOf(millis));
            }
            else
            {
                return null;
            }
        }

        static void saveLastServerTime(DateTime instant)
        {
            if (instant != null)
            {
                putString2("pref_server_time_last_instant", String.valueOf(instant.getMillis()));
            }
        }
    }
}

/*
 * Corrects location fixes stamped before a fixed build instant, the symptom of a GPS week-number
 * rollover. Such a time is shifted forward by 1024 weeks, and the shift is kept only if the result
 * lands within a day of the cadis clock. A static flag makes the early-time warning log once until
 * a fix that is not early arrives.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import org.joda.time.DateTimeZone;

public class LocationTimeFixer extends LocationTracker2 {
    /**
     * Shared by all instances: set after the first warning, cleared by the next fix that is not
     * early.
     */
    private static boolean warned = false;

    /**
     * 1024 × 7 × 24 × 60 = 10,321,920 minutes, i.e. 619,315,200,000 ms.
     */
    private static final Duration GPS_WEEK_ROLLOVER = Duration.standardMinutes(1024L * 7 * 24 * 60);
    /**
     * One day, the largest allowed gap between the shifted time and the cadis clock.
     */
    private static final Duration TOLERANCE = Duration.standardMinutes(24L * 60);

    public LocationTimeFixer(Context context, AppVisibilityRegistry visibilityManager) {
        super(context, visibilityManager);
    }

    @Override
    protected void onLocationUpdated(Location location) {
        DateTime gpsTime = new DateTime(location.getTime());
        // Parsed and converted to UTC on every update.
        DateTimeValue buildTime = DateTimeValue.parse("2021-05-18T11:44:50.612Z");
        DateTimeZone buildZone = DateTimeZone.UTC;
        // The value is rebuilt only when its UTC chronology differs from the one it holds.
        CalendarSystem buildChronology = ClockUtils.getChronology(buildTime.chronology.a(buildZone));
        if (buildChronology != buildTime.chronology) {
            buildTime = new DateTimeValue(buildTime.getMillis(), buildChronology);
        }
        DateTimeValue cadisTime = CadisTime.INSTANCE.now();
        DateTimeZone cadisZone = DateTimeZone.UTC;
        CalendarSystem cadisChronology = ClockUtils.getChronology(cadisTime.chronology.a(cadisZone));
        if (cadisChronology != cadisTime.chronology) {
            cadisTime = new DateTimeValue(cadisTime.getMillis(), cadisChronology);
        }
        long buildMillis = ClockUtils.getMillis(buildTime);
        if (gpsTime.getMillis() < buildMillis) {
            if (!warned) {
                log.warn("Location time is before APK build time (gps: {}; apk: {}; cadis: {}!", gpsTime.toString(), buildTime.toString(), cadisTime.toString());
                warned = true;
            }
            // Example: a fix reported exactly 1024 weeks early shifts back to about the current
            // time, within the one-day tolerance, so it is applied. A shifted time more than a day
            // off leaves the fix's time unchanged.
            Duration offset = GPS_WEEK_ROLLOVER;
            long correctedTime = location.getTime() + offset.iMillis;
            // Only apply the shifted time when it lands close to the current clock.
            if (Math.abs(correctedTime - cadisTime.getMillis()) < TOLERANCE.iMillis) {
                location.setTime(correctedTime);
                log.trace("Changed location time. ({} to {})", gpsTime.toString(), new DateTime(location.getTime()).toString());
            }
            // Returns without clearing the flag, so further early fixes stay silent.
            return;
        }
        // A fix at or after the build time re-arms the warning.
        warned = false;
    }
}

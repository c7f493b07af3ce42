/*
 * Tracks the device location on its own HandlerThread and publishes each improved fix as a sticky
 * LocationEvent on the default EventBus. start creates the thread and its handler. When
 * onPermissionState sees an empty result set, it picks a provider, requests updates and starts a
 * repeating stale check through StaleLocationChecker. Incoming fixes pass through
 * isBetterLocation; accepted ones become lastLocation, which StaleLocationChecker reads together
 * with lastFixTimeNanos. stop posts StopTask so that stopLocationUpdates runs on the tracker
 * thread, releases listeners and the subscription, and quits that thread's looper.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("MissingPermission")
public class LocationTracker2 implements LocationStatusProvider, GpsStatus.Listener, LocationListener {

    protected static final Logger log = LoggerFactory.getLogger(LocationTracker2.class);
    /**
     * Used only to print fix times in the trace log of isBetterLocation.
     */
    private static final DateFormatter TIMESTAMP_FORMAT = DateFormats.forPattern("d.M.y HH:m:s.S");
    /**
     * Its millisecond value, 5000, is the minimum time between updates passed to
     * requestLocationUpdates.
     */
    private static final Duration STALE_INTERVAL = Duration.standardSeconds(5L);
    private final Context context;
    private final AppVisibilityRegistry sink;
    private LocationManager locationManager;
    /**
     * Written from permission handling, provider callbacks and teardown; the AtomicBoolean makes
     * each write visible to other threads.
     */
    private AtomicBoolean providerEnabled = new AtomicBoolean(false);
    private String provider;
    /**
     * Starts at -1 so the first onStatusChanged call always differs and is logged.
     */
    private int lastStatus = -1;
    /**
     * Number of satellites used in the last fix; -1 before any status, so the first count is
     * always treated as a change.
     */
    private int satelliteCount = -1;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Last accepted fix; package-visible so StaleLocationChecker can read its elapsed time.
     */
    Location lastLocation;
    private AppVisibilityHandler visibilityHandler;
    private Subscription2 locationSubscription;
    /**
     * Elapsed-realtime nanos at the moment updates were requested; StaleLocationChecker falls back
     * to it until a first fix is accepted.
     */
    long lastFixTimeNanos;

    public LocationTracker2(Context context, AppVisibilityRegistry sink) {
        this.context = context;
        this.sink = sink;
    }

    /**
     * Builds a formatter of three fields joined by ':' separators, each printed with at least two
     * digits; logStaleLocation rebuilds it on every call.
     */
    private static TimeFormatter createElapsedFormatter() {
        TimeFormatBuilder b = new TimeFormatBuilder();
        b.printZeroSetting = 4;
        b.minPrintedDigits = 2;
        b.appendField(4, b.minPrintedDigits);
        TimeFormatBuilder afterHours = b.appendSeparator(":", ":", true);
        afterHours.appendField(5, afterHours.minPrintedDigits);
        TimeFormatBuilder afterMinutes = afterHours.appendSeparator(":", ":", true);
        afterMinutes.appendField(6, afterMinutes.minPrintedDigits);
        return afterMinutes.toFormatter();
    }

    @Override
    public void start() {
        // The thread is named after the class. The handler built on its looper runs the later
        // tasks of this tracker, including StaleLocationChecker and StopTask.
        handlerThread = new HandlerThread(LocationTracker2.class.getSimpleName());
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
        handler.post(new ProviderStopRunnable(this));
    }

    /**
     * Registers with LocationEventBus and requests location permissions without a rationale; the
     * subscription is kept so stopLocationUpdates can close it.
     */
    final void subscribe() {
        LocationEventBus.INSTANCE.register();

        PermissionRequestImpl request = new PermissionRequestImpl()
                .setPermissionProvider2(new LocationPermissions())
                .setShowRationale2(false);
        locationSubscription = request.toObservable()
                .subscribe(new PermissionCheckCallback(this));
    }

    void onPermissionState(PermissionResultSet result) {
        // An empty result set is the case that proceeds; a non-empty one only logs a warning and
        // leaves the provider off.
        if (!result.isEmpty()) {
            log.warn("NO location permissions granted, location provider is not enabled!");
            return;
        }

        log.info("location permissions granted, starting location provider");
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            log.warn("Failed to get location manager!");
            return;
        }

        // getBestProvider is asked with enabledOnly false, so the chosen provider may be disabled.
        // The check below records that in providerEnabled, and updates are still requested, so
        // onProviderEnabled can turn the flag on later.
        provider = selectBestProvider();
        if (StringUtils.isEmpty(provider)) {
            log.warn("No location provider meets the given criteria.");
            providerEnabled.set(false);
            return;
        }

        if (locationManager != null && !locationManager.isProviderEnabled(provider)) {
            log.warn("Location provider '{}' is not enabled!", provider);
            providerEnabled.set(false);
        } else {
            providerEnabled.set(true);
        }

        // Android 12 (S) refuses GpsStatus listeners to apps that target it or later
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) locationManager.addGpsStatusListener(this);
        // Updates arrive at most every 5000 ms and only after at least 5 m of movement, with this
        // object as the listener.
        locationManager.requestLocationUpdates(provider, STALE_INTERVAL.iMillis, 5, this);
        visibilityHandler = new AppVisibilityHandler(context, sink);
        visibilityHandler.startListening();
        // Stamped before the first check so StaleLocationChecker has a reference time while no fix
        // exists.
        lastFixTimeNanos = SystemClock.elapsedRealtimeNanos();
        scheduleStaleCheck();
    }

    final void scheduleStaleCheck() {
        // Each check runs 120000 ms after it is scheduled. StaleLocationChecker calls this again,
        // which forms a loop that lasts until stopLocationUpdates removes pending callbacks.
        handler.postDelayed(new StaleLocationChecker(this), 120000L);
    }

    void logStaleLocation(long elapsedMillis) {
        // Example: 150000 ms becomes a Period that is printed through the ':' formatter, or
        // through Period.toString if the formatter is null.
        Period elapsed = new Period(elapsedMillis);
        TimeFormatter formatter = createElapsedFormatter();
        String text;
        if (formatter == null) {
            text = elapsed.toString();
        } else {
            text = formatter.format(elapsed);
        }

        log.warn("No location since '{}'.", text);
    }

    @Override
    public void stop() {
        // Teardown is posted so it runs on the tracker thread. join then waits up to 500 ms for
        // that thread to end after its looper quits; an interrupt simply ends the wait.
        handler.post(new StopTask(this));

        try {
            handlerThread.join(500L);
        } catch (InterruptedException e) {
        }

    }

    /**
     * Must run on the handler thread, where Looper.myLooper() returns that thread's looper and
     * quitting it lets the thread finish. Called on a thread without a looper, it throws
     * IllegalStateException after the listeners are already removed.
     */
    final void stopLocationUpdates() {
        if (visibilityHandler != null) {
            visibilityHandler.stopListening();
            visibilityHandler = null;
        }

        LocationEventBus.INSTANCE.unregister();
        providerEnabled.set(false);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) locationManager.removeGpsStatusListener(this);
        }

        // With provider null, later onProviderEnabled and onProviderDisabled calls match no name.
        provider = null;
        ResourceCloser.closeAll(locationSubscription);
        locationSubscription = null;
        // Drops any pending stale check so that it cannot reschedule itself.
        handler.removeCallbacksAndMessages(null);
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Location status provider is not associated with a looper!");
        }

        looper.quit();
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                log.info("Location provider started.");
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                log.info("Location provider stopped.");
                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                log.info("Location provider received first fix since starting.");
                logSatelliteCount(true);
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                logSatelliteCount(false);
                break;
            default:
        }

    }

    /**
     * Counts the satellites whose usedInFix is true. A first fix always logs at info level;
     * otherwise a trace line appears only when the count changed. Example: counts 7, 7, 8 after
     * the first fix log only the 8.
     */
    private void logSatelliteCount(boolean firstFix) {
        GpsStatus status = locationManager.getGpsStatus(null);
        int used = 0;

        for (GpsSatellite satellite : status.getSatellites()) {
            if (!satellite.usedInFix()) {
                continue;
            }
            ++used;
        }

        int lastUsed = satelliteCount;
        satelliteCount = used;
        if (firstFix == true) {
            log.info("{} satellites used in first fix.", used);
            return;
        }

        if (lastUsed == used) {
            return;
        }

        log.trace("{} satellites used in fix.", used);
    }

    /**
     * Asks for a high-power, fine-accuracy provider that reports speed and costs nothing, without
     * requiring altitude or bearing; returns null when there is no location manager.
     */
    private String selectBestProvider() {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        return locationManager != null ? locationManager.getBestProvider(criteria, false) : null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every raw fix reaches the hook before any filtering.
        onLocationUpdated(location);
        if (isBetterLocation(location, lastLocation)) {
            log.trace("Location is better then current location.");
            lastLocation = location;
            LocationEvent event = createLocationEvent(context, location);
            log.debug("Notify location changed '{}'.", event);
            // Posting sticky keeps the latest event available to subscribers that register later.
            EventBus.getDefault().postSticky(event);
        } else {
            log.trace("Location is not better then current location!");
        }
    }

    /**
     * Empty hook called for every raw fix, accepted or not; subclasses can override it.
     */
    protected void onLocationUpdated(Location location) {
    }

    private LocationEvent createLocationEvent(Context context, Location location) {
        // The wake lock is acquired before the event is built and travels with the event as its
        // callback.
        TimedWakeLock wakeLock = new TimedWakeLockBuilder().setContext(context).setTag(LocationTracker2.class.getName()).build();
        wakeLock.acquire();
        return new LocationEvent().setLocation(location).setCallback(wakeLock);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only a change of status is logged; a repeat of the same value is skipped.
        if (lastStatus != status) {
            lastStatus = status;
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    log.debug("Location provider '{}' is out of service.", provider);
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    log.debug("Location provider '{}' is temporarily unavailable.", provider);
                    break;
                case LocationProvider.AVAILABLE:
                    log.debug("Location provider '{}' is available.", provider);
                    break;
                default:
            }
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Only the provider chosen in onPermissionState affects providerEnabled; other names are
        // ignored.
        if (provider.equals(this.provider)) {
            log.info("Location provider '{}' is enabled!", provider);
            providerEnabled.getAndSet(true);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (provider.equals(this.provider)) {
            log.info("Location provider '{}' disabled!", provider);
            providerEnabled.getAndSet(false);
        }
    }

    /**
     * Decision order: with no current fix, accept. More than 120000 ms newer, accept; more than
     * 120000 ms older, reject. Otherwise: more accurate, accept; newer and not less accurate,
     * accept; newer, at most 200 m worse and from the same provider, accept; anything else,
     * reject. Example: 30 m against 10 m, 5 s newer, same provider gives a delta of 20 and is
     * accepted; from another provider it is rejected.
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        log.trace("Check if new location {},t={} is better then current location {},t={}." ,
                location, TIMESTAMP_FORMAT.format(location.getTime()),
                currentBestLocation, currentBestLocation == null ? null : TIMESTAMP_FORMAT.format(currentBestLocation.getTime()));
        if (currentBestLocation == null) {
            log.trace("No current location, using new location!");
            return true;
        }
        long timeDelta = timeDeltaMillis(location, currentBestLocation);
        boolean isSignificantlyNewer = timeDelta > 120000L;
        boolean isSignificantlyOlder = timeDelta < -120000L;
        boolean isNewer = timeDelta > 0L;

        if (isSignificantlyNewer) {
            log.trace("Location is significantly newer.");
            return true;
        } else if (isSignificantlyOlder) {
            log.trace("Location is significantly older.");
            return false;
        }

        // The int cast truncates the float difference toward zero, so 10.6 m against 10.0 m gives
        // 0 and counts as equal accuracy.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        boolean isFromSameProvider = sameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        if (isMoreAccurate) {
            log.trace("Location is more accurate.");
            return true;
        } else if (isNewer && !isLessAccurate) {
            log.trace("Location is newer and not less accurate.");
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            log.trace("Location is newer and not significantly less accurate and from same provider.");
            return true;
        }
        return false;
    }

    private long timeDeltaMillis(Location location, Location currentBestLocation) {
        // Elapsed-realtime nanos are monotonic and unaffected by wall-clock changes. The
        // difference is truncated to milliseconds, and a positive value means location is the
        // newer one.
        return TimeUnit.NANOSECONDS.toMillis(location.getElapsedRealtimeNanos() - currentBestLocation.getElapsedRealtimeNanos());
    }

    private boolean sameProvider(String provider1, String provider2) {
        // Null-safe equality: two null providers count as the same.
        if (provider1 == null)
            return provider2 == null;
        else
            return provider1.equals(provider2);
    }
}

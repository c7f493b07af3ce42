/*
 * Reports hardware and telephony identifiers of the device from static state that init fills. init
 * stores the Context once and then logs a summary line. That line also calls AppInfo, so
 * AppInfo.setContext must already have run. Manufacturer, model and serial are computed on first
 * use and cached for the life of the process. Manufacturer and model are mapped through
 * DeviceModels to known vendor names and vendor-model keys, with the upper-cased raw values as
 * fallback. The telephony getters return null when the service is absent or the permission is
 * missing.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfo2 {

    private static final Logger logger = LoggerFactory.getLogger(DeviceInfo2.class);

    private static String cachedManufacturer;
    private static String cachedModel;
    private static String cachedSerial;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static long initTime;

    /**
     * A second call is ignored with a warning, so the first Context stays in use.
     */
    public static void init(final Context ctx) {
        if (appContext != null) {
            logger.warn("Already initialized!");
            return;
        }
        initTime = SystemClock.elapsedRealtime();
        appContext = ctx;
        logDeviceInfo();
    }

    @SuppressLint("HardwareIds")
    public static String getImsi() {
        final TelephonyManager mTelephonyMgr = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            try {
                return mTelephonyMgr.getSubscriberId();
            } catch (final SecurityException e) {
                logger.warn("Could not read IMSI.");
            }
        }

        return null;
    }

    /**
     * Emulators get a fixed serial. On O and later, Build.getSerial needs a permission, and its
     * SecurityException becomes an ErrorCodeException with nothing cached, so the next call tries
     * again. The result is upper-cased with Locale.ROOT so that it does not vary with the device
     * language.
     */
    @SuppressLint("HardwareIds")
    public static String getSerial() {
        if (cachedSerial != null) {
            return cachedSerial;
        }

        if (DeviceModels.isEmulator()) {
            // fixed serial on emulators
            cachedSerial = "user".replace("_", "");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // from O onwards
            try {
                cachedSerial = Build.getSerial();
            } catch (final SecurityException e) {
                throw new ErrorCodeException(2000).withCause(e);
            }
        } else {
            // before O
            cachedSerial = Build.SERIAL;
        }

        cachedSerial = cachedSerial.toUpperCase(Locale.ROOT);
        return cachedSerial;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getManufacturer() {
        if (cachedManufacturer != null) {
            return cachedManufacturer;
        }

        // Upper-casing comes first because normalizeVendor matches upper-case prefixes. A
        // recognized prefix replaces the name with its vendor name; an unrecognized one keeps the
        // upper-cased raw value.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        final String normalizedVendor = DeviceModels.normalizeVendor(manufacturer);
        if (!normalizedVendor.equals("UNKNOWN")) {
            manufacturer = normalizedVendor;
        }

        cachedManufacturer = manufacturer;
        return cachedManufacturer;
    }

    public static String getRawManufacturer() {
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT);
    }

    public static String getModel() {
        if (cachedModel != null) {
            return cachedModel;
        }

        // The normalized manufacturer chooses the lookup table, so a hit returns a vendor-model
        // key of the form V-M rather than the bare model. Unmatched models keep the upper-cased
        // raw value.
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        final String normalizedModel = DeviceModels.resolveDeviceModel(getManufacturer(), model);
        if (!normalizedModel.equals("UNKNOWN")) {
            model = normalizedModel;
        }

        cachedModel = model;
        return cachedModel;
    }

    public static String getRawModel() {
        return Build.MODEL.toUpperCase(Locale.ROOT);
    }

    @SuppressLint("HardwareIds")
    public static String getPhoneNumber() {
        final TelephonyManager mTelephonyMgr = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            try {
                return mTelephonyMgr.getLine1Number();
            } catch (final SecurityException e) {
                logger.warn("Could not read phone number.");
            }
        }

        return null;
    }

    @SuppressLint("HardwareIds")
    public static String getImei() {
        final TelephonyManager mTelephonyMgr = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            try {
                return mTelephonyMgr.getDeviceId();
            } catch (final SecurityException e) {
                logger.warn("Could not read IMEI.");
            }
        }

        return null;
    }

    /**
     * Uses appContext directly, so it needs init to have stored a Context first. Calling it also
     * fills the manufacturer and model caches.
     */
    public static void logDeviceInfo() {
        logger.info("VersionCode=" + AppInfo.getVersionCode()
                + ", Version=" + AppInfo.getVersionName()
                + ", Package=" + appContext.getPackageName()
                + ", OsVersion=" + getOsVersion()
                + ", Vendor=" + getManufacturer() + "(" + getRawManufacturer() + ")"
                + ", Device=" + getModel() + "(" + getRawModel() + ")"
                + ", IMEI=" + getImei());
    }
}

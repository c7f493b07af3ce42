/*
 * Reads the app's own installer and version from the package manager through a static Context.
 * setContext must be called before any getter, or the getters fail on the null context. Both
 * version getters log and return null when the package lookup fails.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInfo {

    private static final Logger logger = LoggerFactory.getLogger(AppInfo.class.getName());
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void setContext(final Context ctx) {
        appContext = ctx;
    }

    /**
     * An installer of null, as for a sideloaded app, yields false, because equals is called on the
     * literal rather than on the installer name.
     */
    public static boolean isInstalledFromPlayStore() {
        final String installerPackageName = appContext.getPackageManager().getInstallerPackageName(
                appContext.getPackageName()
        );
        logger.info("installer package: {}", installerPackageName);
        return "com.android.vending".equals(installerPackageName);
    }

    public static String getVersionName() {
        try {
            final PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException ex) {
            logger.error("Error in getting package info.", ex);
        }
        return null;
    }

    /**
     * The int versionCode is boxed so that null can report a failed lookup.
     */
    public static Integer getVersionCode() {
        try {
            final PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException ex) {
            logger.error("Error in getting package info.", ex);
        }
        return null;
    }

}

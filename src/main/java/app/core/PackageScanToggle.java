package app.core;

/**
 * The switch for the package scan that orders of the TCHIBO attribute require (ScanPackageHandler
 * adds their PACKAGE_SCAN_REQUIRED flow). A preference, on unless it is set off.
 */
public class PackageScanToggle extends Settings3 {

    public static boolean isEnabled() {
        return getBoolean2("pref_feature_package_scan", true);
    }
}

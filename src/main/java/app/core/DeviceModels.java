/*
 * Maps raw Build manufacturer and model strings to canonical vendor names and vendor-model keys,
 * and detects emulators. normalizeVendor folds a manufacturer into one vendor name.
 * resolveDeviceModel then uses that name to choose a per-vendor matcher, and each matcher returns
 * one of the key constants. Every step returns UNKNOWN when nothing matches, which DeviceInfo2
 * treats as keeping the raw value. The per-vendor lists group the keys for membership tests, and
 * isEmulator reads system properties by reflection and answers false on any failure.
 */
package app.core;

import android.annotation.SuppressLint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Mapper for vendor and model mapping.
 */
public class DeviceModels {

    /**
     * Keys are built during static initialization, so each constant equals the exact string a
     * matcher returns and can be compared with equals against DeviceInfo2.getModel output.
     */
    public static final String MOTOROLA_TC25 = vendorModelKey("MOTOROLA", "TC25");
    public static final String MOTOROLA_MC33 = vendorModelKey("MOTOROLA", "MC33");
    public static final String MOTOROLA_TC51 = vendorModelKey("MOTOROLA", "TC51");
    public static final String MOTOROLA_TC55 = vendorModelKey("MOTOROLA", "TC55");
    public static final String MOTOROLA_TC56 = vendorModelKey("MOTOROLA", "TC56");
    public static final String MOTOROLA_TC57 = vendorModelKey("MOTOROLA", "TC57");
    public static final String MOTOROLA_TC70 = vendorModelKey("MOTOROLA", "TC70");
    public static final String MOTOROLA_TC75 = vendorModelKey("MOTOROLA", "TC75");
    public static final String MOTOROLA_TC75X = vendorModelKey("MOTOROLA", "TC75X");
    public static final String MOTOROLA_TC77 = vendorModelKey("MOTOROLA", "TC77");
    public static final String MOTOROLA_TC8000 = vendorModelKey("MOTOROLA", "TC8000");
    public static final String MOTOROLA_ET5X = vendorModelKey("MOTOROLA", "ET5X");
    public static final String HONEYWELL_D75E = vendorModelKey("HONEYWELL", "D75E");
    public static final String HONEYWELL_CT40 = vendorModelKey("HONEYWELL", "CT40");
    public static final String HONEYWELL_CT50 = vendorModelKey("HONEYWELL", "CT50");
    public static final String HONEYWELL_CT60 = vendorModelKey("HONEYWELL", "CT60");
    public static final String HONEYWELL_CN80 = vendorModelKey("HONEYWELL", "CN80");
    public static final String HONEYWELL_SCANPAL_EDA50 = vendorModelKey("HONEYWELL", "SCANPAL_EDA50");
    public static final String HONEYWELL_CK65 = vendorModelKey("HONEYWELL", "CK65");
    public static final String HONEYWELL_CX75_BN0 = vendorModelKey("HONEYWELL", "CX75_BN0");
    public static final String M3_SM10 = vendorModelKey("M3", "M3SM10");
    public static final String M3_SM10_LTE = vendorModelKey("M3", "M3SM10_LTE");
    public static final String M3_SM15X = vendorModelKey("M3", "M3SM15X");
    public static final String M3_SM15N = vendorModelKey("M3", "M3SM15N");
    public static final String M3_SM15W = vendorModelKey("M3", "M3SM15W");
    public static final String M3_UL20X = vendorModelKey("M3", "M3UL20X");
    public static final String M3_UL20F = vendorModelKey("M3", "M3UL20F");
    public static final String M3_UL20W = vendorModelKey("M3", "M3UL20W");
    public static final String BLUEBIRD_EF400 = vendorModelKey("BLUEBIRD", "EF400");
    public static final String BLUEBIRD_EF500 = vendorModelKey("BLUEBIRD", "EF500");
    /**
     * The vendor part here is the same string that normalizeVendor returns and resolveDeviceModel
     * switches on, so all three must change together.
     */
    public static final String QUALCOMM_UNITECH_EA602 = vendorModelKey("QUALCOM/UNITECH", "EA602");

    /**
     * These are fixed-size lists from Arrays.asList, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    public static final List<String> MOTOROLA_MODELS = listOf(
            MOTOROLA_TC25
            , MOTOROLA_MC33
            , MOTOROLA_TC51
            , MOTOROLA_TC55
            , MOTOROLA_TC56
            , MOTOROLA_TC57
            , MOTOROLA_TC70
            , MOTOROLA_TC75
            , MOTOROLA_TC75X
            , MOTOROLA_TC77
            , MOTOROLA_TC8000
            , MOTOROLA_ET5X
    );

    public static final List<String> HONEYWELL_MODELS = listOf(
            HONEYWELL_D75E
            , HONEYWELL_CT40
            , HONEYWELL_CT50
            , HONEYWELL_CT60
            , HONEYWELL_CN80
            , HONEYWELL_SCANPAL_EDA50
            , HONEYWELL_CK65
            , HONEYWELL_CX75_BN0
    );

    public static final List<String> M3_MODELS = listOf(
            M3_SM10
            , M3_SM10_LTE
            , M3_SM15X
            , M3_SM15N
            , M3_SM15W
            , M3_UL20F
            , M3_UL20W
            , M3_UL20X
    );

    public static final List<String> BLUEBIRD_MODELS = listOf(
            BLUEBIRD_EF400
            , BLUEBIRD_EF500
    );

    public static final List<String> QUALCOMM_UNITECH_MODELS = listOf(
            QUALCOMM_UNITECH_EA602
    );

    /**
     * Joins with a hyphen, so a vendor V and a model M give the key V-M.
     */
    static private String vendorModelKey(final String vendor, final String model) {
        return vendor + "-" + model;
    }

    static private List<String> listOf(final String... models) {
        return Arrays.asList(models);
    }

    /**
     * Expects an upper-cased manufacturer and matches by prefix. Branches are tested in order and
     * the first hit wins. Several distinct manufacturer prefixes fold into one vendor name, and
     * anything else yields UNKNOWN. A null argument throws at the first startsWith.
     */
    static String normalizeVendor(final String manufacturer) {
        if (manufacturer.startsWith("MOTOROLA") || manufacturer.startsWith("ZEBRA TECHNOLOGIES") || manufacturer.startsWith("GIGABYTE")) {
            return "MOTOROLA";
        } else if (manufacturer.startsWith("HONEYWELL") || manufacturer.startsWith("UNIVERSAL GLOBAL SCIENTIFIC INDUSTRIAL CO., LTD.")) {
            return "HONEYWELL";
        } else if (manufacturer.startsWith("M3")) {
            return "M3";
        } else if (manufacturer.startsWith("BLUEBIRD")) {
            return "BLUEBIRD";
        } else if (manufacturer.startsWith("QUALCOMM")) {
            return "QUALCOM/UNITECH";
        }
        return "UNKNOWN";
    }

    /**
     * The vendor must be one of the exact names normalizeVendor produces. A raw manufacturer name
     * or UNKNOWN falls through the switch and yields UNKNOWN.
     */
    static String resolveDeviceModel(final String vendor, final String model) {
        switch (vendor) {
            case "MOTOROLA":
                return motorolaModel(model);
            case "HONEYWELL":
                return honeywellModel(model);
            case "M3":
                return m3Model(model);
            case "BLUEBIRD":
                return bluebirdModel(model);
            case "QUALCOM/UNITECH":
                return qualcommUnitechModel(model);
            default:
                break;
        }

        return "UNKNOWN";
    }

    /**
     * Prefix matching lets model strings with extra suffixes resolve to the base key. Branch order
     * matters where one prefix extends another: the prefix ending in X is tested before its
     * four-character stem. A model that starts with the longer prefix also starts with the shorter
     * one and would otherwise get the stem's key.
     */
    private static String motorolaModel(final String model) {
        if (model.startsWith("TC25")) {
            return MOTOROLA_TC25;
        } else if (model.startsWith("MC33")) {
            return MOTOROLA_MC33;
        } else if (model.startsWith("TC51")) {
            return MOTOROLA_TC51;
        } else if (model.startsWith("TC55")) {
            return MOTOROLA_TC55;
        } else if (model.startsWith("TC56")) {
            return MOTOROLA_TC56;
        } else if (model.startsWith("TC57")) {
            return MOTOROLA_TC57;
        } else if (model.startsWith("TC70")) {
            return MOTOROLA_TC70;
        } else if (model.startsWith("TC75X")) {
            return MOTOROLA_TC75X;
        } else if (model.startsWith("TC75")) {
            return MOTOROLA_TC75;
        } else if (model.startsWith("TC77")) {
            return MOTOROLA_TC77;
        } else if (model.startsWith("TC8000")) {
            return MOTOROLA_TC8000;
        } else if (model.startsWith("ET5X")) {
            return MOTOROLA_ET5X;
        }
        return "UNKNOWN";
    }

    private static String honeywellModel(final String model) {
        if (model.startsWith("D75E")) {
            return HONEYWELL_D75E;
        } else if (model.startsWith("CT40")) {
            return HONEYWELL_CT40;
        } else if (model.startsWith("CT50")) {
            return HONEYWELL_CT50;
        } else if (model.startsWith("CT60")) {
            return HONEYWELL_CT60;
        } else if (model.startsWith("CN80")) {
            return HONEYWELL_CN80;
        } else if (model.endsWith("EDA50")) {
            return HONEYWELL_SCANPAL_EDA50;
        } else if (model.startsWith("CK65")) {
            return HONEYWELL_CK65;
        } else if (model.startsWith("CX75")) {
            return HONEYWELL_CX75_BN0;
        }
        return "UNKNOWN";
    }

    /**
     * Unlike the other matchers, this one needs an exact, already upper-cased match; a model with
     * any extra characters returns UNKNOWN.
     */
    private static String m3Model(final String model) {
        switch (model) {
            case "M3SM10":
                return M3_SM10;
            case "M3SM10_LTE":
                return M3_SM10_LTE;
            case "M3SM15X":
                return M3_SM15X;
            case "M3SM15N":
                return M3_SM15N;
            case "M3SM15W":
                return M3_SM15W;
            case "M3UL20X":
                return M3_UL20X;
            case "M3UL20F":
                return M3_UL20F;
            case "M3UL20W":
                return M3_UL20W;
            default:
                break;
        }

        return "UNKNOWN";
    }

    private static String bluebirdModel(final String model) {
        if (model.startsWith("EF400")) {
            return BLUEBIRD_EF400;
        } else if (model.startsWith("EF500")) {
            return BLUEBIRD_EF500;
        }
        return "UNKNOWN";
    }

    private static String qualcommUnitechModel(final String model) {
        if (model.startsWith("EA602")) {
            return QUALCOMM_UNITECH_EA602;
        }
        return "UNKNOWN";
    }

    /**
     * Any one of three signals marks an emulator: a hardware property containing goldfish, a
     * nonzero number in the qemu kernel property, or a product model equal to sdk. Any exception
     * is swallowed and reported as not an emulator. This includes a missing SystemProperties
     * class, a reflection failure or an overflowing digit string.
     */
    static boolean isEmulator() {
        try {
            final boolean goldfish = getSystemProperty("ro.hardware").contains("goldfish");
            // A value with no digits becomes null and does not count; a value of 1 gives 1 and
            // marks an emulator.
            final Integer qemu = parseDigits(getSystemProperty("ro.kernel.qemu"));
            final boolean emulator = getSystemProperty("ro.product.model").equals("sdk");
            return ((qemu != null && qemu != 0) || goldfish || emulator);
        } catch (final Exception ex) {
        }
        return false;
    }

    /**
     * Strips every non-digit and parses the rest as one number, so a1b2 becomes 12. Digits beyond
     * int range make parseInt throw NumberFormatException, which the caller's catch turns into
     * false.
     */
    private static Integer parseDigits(final String value) {
        final String digits = value.replaceAll("\\D+", "");
        if (!StringUtils.isEmpty(digits)) {
            return Integer.parseInt(digits);
        } else {
            return null;
        }
    }

    /**
     * Calls the static get of SystemProperties through reflection, where invoke ignores its
     * receiver because the method is static. Reflection failures are declared and left to the
     * caller.
     */
    private static String getSystemProperty(final String propName) throws ClassNotFoundException, IllegalAccessException
            , NoSuchMethodException, InvocationTargetException {
        @SuppressLint("PrivateApi") final Class<?> c = Class.forName("android.os.SystemProperties");
        final Method get = c.getMethod("get", String.class);
        return (String) get.invoke(c, propName);
    }


}

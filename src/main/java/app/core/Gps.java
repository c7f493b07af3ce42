/*
 * Converts between decimal degrees and packed text made of a hemisphere letter followed by degrees
 * and minutes with a fraction. For example, "N4807.038" parses to 48.1173, and
 * toLatitudeString(48.1173) rebuilds 4807.038 via Coordinate.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Gps {
    // parses values like "N4807.038" (hemisphere, degrees, minutes with fraction) into decimal degrees
    public static double parseDms(String dms) {
        String hemisphere = dms.substring(0, 1);
        String noHemisphereDms = dms.substring(1);
        int indexMs = noHemisphereDms.indexOf(".");
        // Degrees are all digits before the two minute digits in front of the '.'. Text without a
        // '.' or with fewer than two integer minute digits makes substring throw.
        String hoursPart = noHemisphereDms.substring(0, indexMs - 2);
        String minsSecsPart = noHemisphereDms.substring(indexMs - 2, noHemisphereDms.length());
        // Both parts are scaled by 3600000 and 60000 and then divided by 3600000, which yields
        // degrees plus minutes/60. For "N4807.038": 48 + 7.038/60 = 48.1173.
        double result = (3600000.0d * Double.valueOf(hoursPart).doubleValue()) + (60000.0d * Double.valueOf(minsSecsPart).doubleValue());
        double result2 = result / 3600000.0d;
        if (hemisphere.equals("S") || hemisphere.equals("W")) {
            return -result2;
        }
        return result2;
    }

    public static String toLatitudeString(double latitude) {
        Coordinate coord = new Coordinate(latitude);
        // Rebuilds DDMM.mmmm as degrees*100 plus minutes plus seconds as a fraction of a minute.
        // The sign is dropped because the hemisphere letter carries it.
        double x = (Math.abs((double) coord.getDegrees()) * 100.0d) + ((double) coord.getMinutes()) + (coord.getSeconds() / 60.0d);
        DecimalFormatSymbols decimalSeparator = new DecimalFormatSymbols(Locale.getDefault());
        // The '.' is forced as the separator so that parseDms can read the text back in locales
        // that use a decimal comma.
        decimalSeparator.setDecimalSeparator('.');
        // The ".####" pattern requires no integer digit and prints at most 4 fraction digits
        // without trailing zeros.
        DecimalFormat df = new DecimalFormat(".####", decimalSeparator);
        df.setMaximumFractionDigits(4);
        // A latitude of exactly 0 gets "S", because only positive values get "N".
        return String.format("%s%s", new Object[]{latitude > 0.0d ? "N" : "S", df.format(x)});
    }

    public static String toLongitudeString(double longitude) {
        Coordinate coord = new Coordinate(longitude);
        double x = (Math.abs((double) coord.getDegrees()) * 100.0d) + ((double) coord.getMinutes()) + (coord.getSeconds() / 60.0d);
        DecimalFormatSymbols decimalSeparator = new DecimalFormatSymbols(Locale.getDefault());
        decimalSeparator.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat(".####", decimalSeparator);
        df.setMaximumFractionDigits(4);
        // A longitude of exactly 0 gets "W", because only positive values get "E".
        return String.format("%s%s", new Object[]{longitude > 0.0d ? "E" : "W", df.format(x)});
    }
}

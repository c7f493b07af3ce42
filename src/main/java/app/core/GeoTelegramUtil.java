package app.core;

import java.util.List;

/**
 * Helper class to build geo telegrams.
 */
public class GeoTelegramUtil {

    public static void addGeoRow(
            List<String[]> rows, PricingInfo route) {
        // GEO is added only when both route and rate exist, so formatAddress's null branch is not
        // reached from here.
        if (route != null && route.getRate() != null) {
            String[] geo = buildGeoRow(route);
            rows.add(geo);
        }
    }

    public static String[] buildGeoRow(PricingInfo route) {
        // Seven fields: latitude from the surcharge at 4 and longitude from the base fare at 5.
        String[] geo = {
                "GEO", // 0
                "", // 1
                formatAddress(route.getRate()), // 2
                "R", // 3
                Gps.toLatitudeString(route.getSurcharge()), // 4
                Gps.toLongitudeString(route.getBaseFare()), // 5
                "" // 6
        };

        return geo;
    }

    /**
     * Formats a time value.
     *
     * @param address Value which should be formatted.
     * @return Formatted value or null.
     */
    private static String formatAddress(final DateTime address) {
        if (address != null) {
            return DateFormats2.compactDateTimeFormat().withZone(
                    CadisTime.INSTANCE.now().getZone()).format(address);
        } else {
            return null;
        }
    }
}

package app.core;

/**
 * An AVIS telegram's geo additional info: a position (PricingInfo's time, latitude and longitude,
 * as GeoTelegramUtil writes the GEO row); the position is there once it has a time.
 */
public class GeoInfo extends PricingInfo {

    public DateTime getPosition() {
        return getRate();
    }
}

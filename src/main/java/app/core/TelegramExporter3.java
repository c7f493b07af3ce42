package app.core;

/**
 * Builder allowing to extract a Telegram representation from a tour and a set
 * of bookings.
 */
public interface TelegramExporter3 {

    /**
     * Builds a Telegram representation of a tour.
     *
     * @param tour     The pickup information that should be exported.
     * @param segments The bookings that should be exported.
     * @return The telegram rows and the exported files.
     */
    public ExportResult build(Reservation tour, TripIndex segments);

}

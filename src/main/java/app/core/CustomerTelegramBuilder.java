package app.core;

import java.util.List;

/**
 * Helper class to build customer telegrams.
 */
public class CustomerTelegramBuilder {

    /**
     * Adds customer state rows (CSTS) to the telegram.
     *
     * @param tour     The pickup information that should be exported.
     * @param rows     The list of outbound telegram rows.
     * @param segments The bookings that should be exported.
     */
    public void addCustomerRows(final Reservation tour,
                                       final List<String[]> rows, final List<Subscription3> segments) {
        // Adds one CSTS row per segment in list order, skipping states whose id is "0".
        for (final Subscription3 state : segments) {
            if (!isEmptyStateId(state)) {
                String[] csts = buildCustomerRow(tour, state);
                rows.add(csts);
            }
        }
    }

    private boolean isEmptyStateId(
            final Subscription3 state) {
        // getStateId() must not be null, or this throws.
        return state.getStateId().equals("0");
    }

    private String[] buildCustomerRow(
            Reservation tour, final Subscription3 state) {
        // Seven fields. Field 4 is "1" only for a priority guest. Field 6 is "" when there is no
        // timestamp.
        String[] csts = {
                "CSTS", // 0
                state.getPlaceNumber(), // 1
                ReasonCodes.CUSTOMER.resolve(tour.getPriority(),
                        state.getStateId()), // 2
                state.getCustomerName(), // 3
                (state.isPriorityGuest() == Boolean.TRUE.booleanValue()) ? "1" : "0", // 4
                state.getAddress(), // 5
                formatAddress(state.getTimestamp()) // 6
        };

        return csts;
    }

    /**
     * Formats a time value.
     *
     * @param address Value which should be formatted.
     * @return Formatted value or an empty string.
     */
    private String formatAddress(final DateTime address) {
        if (address == null) {
            return "";
        } else {
            return DateFormats2.compactDateTimeFormat().withZone(
                    CadisTime.INSTANCE.now().getZone()).format(address);
        }
    }
}

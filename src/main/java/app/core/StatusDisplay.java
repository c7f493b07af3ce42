package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/**
 * Provide the display string and icon for a given stop status.
 */
public interface StatusDisplay {

    /**
     * Returns the icon for given status.
     * @param status The current status
     * @return The resource ID for use in ImageView
     */
    int getStatusIcon(final String status);

    /**
     * Build the status display string from given status.
     * @param context The current context
     * @param status The status
     * @return The string to display
     */
    String getStatusText(Context context, String status, Integer id);

    /**
     * Build list of key-value-pairs for the given status and reservations.
     * @param context The current context
     * @param status The status
     * @param reservations The reservations
     * @return List of key-value-pairs
     */
    List<Pair<String, String>> buildStatusPairs(Context context, String status,
            List<Reservation> reservations);

    /**
     * Build list of key-value-pairs used for display of stop details.
     * @param context The current context
     * @param reservations The current reservations
     * @return List of Pairs with status value as key and retrieved localized string as value
     */
    List<Pair<String, String>> buildDetailPairs(Context context, List<Reservation> reservations,
            Integer id);

}

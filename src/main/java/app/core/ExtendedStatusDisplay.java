package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/**
 * Provide the display string and icon for a given stop status.
 */
public interface ExtendedStatusDisplay {

    /**
     * Returns the icon for given status.
     * @param status The current status
     * @return The resource ID for use in ImageView
     */
    int getStatusIcon(String status);

    /**
     * Build the status display string from given status.
     * @param context The current context
     * @param status The current status
     * @return The string to display
     */
    String getStatusText(Context context, int order, String status);

    /**
     * Build list of key-value-pairs based on stop status.
     * Used for display of stop details.
     * @param context The current context
     * @param status The current status
     * @param stops The stops
     * @return List of key-value-pairs
     */
    List<Pair<String, String>> buildDetailPairs(Context context, int order, String status,
            List<Subscription3> stops);

    /**
     * Build list of key-value-pairs for the given stops.
     * @param context The current context
     * @param stops The stops
     * @return List of key-value-pairs
     */
    List<Pair<String, String>> buildPairs(Context context, int order, List<Subscription3> stops);

    /**
     * Build the text to display in status view from the default text.
     * @param context The current context
     * @param status The current status
     * @param defaultText The default text for status
     * @return The full text to display in status view
     */
    String formatStatusText(Context context, int order, String status, String defaultText);

}

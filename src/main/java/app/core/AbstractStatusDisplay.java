package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Partial implementation of the StatusDisplay interface.
 */
public abstract class AbstractStatusDisplay implements StatusDisplay {

    /**
     * Returns icon ID for given status.
     * @param status The current status
     * @return The resource ID for use in ImageView, or -1 if no image can be determined
     */
    @Override
    public int getStatusIcon(final String status) {
        // Null and any status other than "1", "2" or "3" fall through to -1, the no-icon result.
        // Subclasses must still supply buildStatusPairs.
        int icon = -1;
        if (status != null) {
            switch (status) {
                case "1":
                    icon = R.drawable.ic_status_handled_filled;
                    break;
                case "2":
                    icon = R.drawable.ic_status_handled_exception_filled;
                    break;
                case "3":
                    icon = R.drawable.ic_status_hindrance_filled;
                    break;
                default:
            }
        }
        return icon;
    }

    /**
     * Returns the display text from given status.
     * @param context The current context
     * @param stopStatus The stop status
     * @return The string to display, or null if status is invalid
     */
    @Override
    public String getStatusText(final Context context, final String stopStatus, final Integer id) {
        String message = null;
        if (stopStatus != null) {
            int resourceId = 0;
            // Statuses "1" and "2" share one text even though their icons differ.
            if (stopStatus.equals("1") || stopStatus.equals("2")) {
                resourceId = R.string.status_stop_handled;
            } else if (stopStatus.equals("3")) {
                resourceId = R.string.status_stop_hindrance;
            }
            // Zero means no text resource matched, so any other status leaves the message null.
            if (resourceId > 0) {
                message = context.getResources().getString(resourceId);
            }
        }
        return message;
    }

    /**
     * Always returns a new mutable list with the single pair ("1", title for status "1" and the
     * given id).
     */
    @Override
    public List<Pair<String, String>> buildDetailPairs(
            final Context context,
            final List<Reservation> reservations,
            final Integer id) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        String defaultTitle
                = DetailResources.RouteShortcutResources.getRouteText(context, "1", id);
        pairs.add(new Pair<>("1", defaultTitle));
        return pairs;
    }
}

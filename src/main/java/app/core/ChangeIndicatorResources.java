/*
 * Maps a change status code to a change-indicator drawable. Codes 1 and 2 give the new icon, 3 and
 * 4 the update icon, 5 and 6 the delete icon, and any other code 0. getIcon, getIndicatorIcon and
 * getIndicator return exactly what getIconResId returns.
 */
package app.core;

import kam.android.ids.R;
public class ChangeIndicatorResources {

    public static int getIconResId(int status) {
        int resID = 0;
        switch (status) {
            case 1: // added
            case 2:
                resID = R.drawable.ic_changeindicator_new;
                break;
            case 3: // changed
            case 4:
                resID = R.drawable.ic_changeindicator_update;
                break;
            case 5: // removed
            case 6:
                resID = R.drawable.ic_changeindicator_delete;
                break;
            // Unlisted codes, including 0 and negatives, leave resID at 0, which callers get as
            // "no icon".
            default:
                break;
        }
        return resID;
    }

    /**
     * The list rows' names for getIconResId.
     */
    public static int getIcon(int status) {
        return getIconResId(status);
    }

    public static int getIndicatorIcon(int status) {
        return getIconResId(status);
    }

    /** StopDetailsPresenter2's name for getIconResId (the stop's change indicator). */
    public static int getIndicator(int status) {
        return getIconResId(status);
    }
}

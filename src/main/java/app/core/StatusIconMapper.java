/*
 * Maps a task status, given as its TaskStatus ordinal, to a drawable resource id, returning -1 for
 * statuses that have no icon.
 */
package app.core;

import kam.android.ids.R;
public class StatusIconMapper implements StatusIconProvider
{
    @Override
    public int getIconResId(int status)
    {
        int iconResId = -1;
        // The int indexes TaskStatus.values(), so a negative or too large value throws
        // ArrayIndexOutOfBoundsException.
        switch(TaskStatus.values()[status])
        {
            case NOTPERFORMED:
            case NOTPERFORMEDOPTIONAL:
                iconResId = R.drawable.ic_status_placeholder;
                break;

            case FAILEDNOGO:
                iconResId = R.drawable.ic_status_hindrance_filled;
                break;

            case FAILEDGO:
                iconResId = R.drawable.ic_status_handled_exception_filled;
                break;

            case GO:
                iconResId = R.drawable.ic_status_handled_filled;
                break;

            default:
                break;

        }
        return iconResId;
    }
}

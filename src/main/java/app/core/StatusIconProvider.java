package app.core;

public interface StatusIconProvider
{
    /**
     * Returns a drawable resource id for a status number.
     */
    int getIconResId(int status);

    /** The vehicle check's task rows' name (TaskItemViewHolder). */
    default int getStatusIcon(int status) {
        return getIconResId(status);
    }
}

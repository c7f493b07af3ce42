package app.core;

public interface StatusIconProvider
{
    /**
     * Returns a drawable resource id for a status number.
     */
    int getIconResId(int status);
}

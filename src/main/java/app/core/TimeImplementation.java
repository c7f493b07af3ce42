package app.core;

/**
 * Interface with methods for implementations handling cadis time.
 */
public interface TimeImplementation
{
    /**
     * The time as the implementation sees it, which need not be the system clock.
     */
    DateTimeValue now();

    void onSystemReboot();

    void onServerTimeChanged(DateTime datetime);

    void setServerTime(DateTime serverTime);
}

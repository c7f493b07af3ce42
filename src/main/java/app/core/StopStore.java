package app.core;

/**
 * The loading equipment check a route repository hands out (createStopStore): it weighs one
 * loading status and answers the result, whose target carries the code of what is not valid.
 */
public interface StopStore {
    ResultBuilder loadResult(LoadingStatusItem item);

    /**
     * StopLoader's name for loadResult.
     */
    default ResultBuilder stopsFor(LoadingStatusItem item) {
        return loadResult(item);
    }
}

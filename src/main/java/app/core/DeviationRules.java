package app.core;

/**
 * The loading equipment checks of one order status's equipment line (LoadingOperations'
 * createLoader): the result of the whole line, one result per deviation reason, and the changes
 * the line's counts still allow (the count buttons and the reason rows).
 */
public interface DeviationRules {

    ResultBuilder buildResult(LoadingStatusItem item);

    DeviationResult findDeviation(LoadingStatusItem item, LoadingDeviationItem detail);

    /** The interactor's name for findDeviation (ItemResultMapper). */
    default DeviationResult toResult(LoadingStatusItem item, LoadingDeviationItem detail) {
        return findDeviation(item, detail);
    }

    /**
     * Valid while the reasons given for the line cover less than its difference, so a reason may
     * be raised.
     */
    DeviationResult isDeviatedItem(LoadingStatusItem item, LoadingDeviationItem detail);

    /**
     * Valid while this reason counts any piece, so it may be lowered.
     */
    DeviationResult isDeviatedDetail(LoadingStatusItem item, LoadingDeviationItem detail);

    /**
     * Confirmed when the order lets further equipment types be added to the line.
     */
    ResultBuilder isLocked(LoadingStatusItem item);

    /**
     * Confirmed while pieces can be taken off the into-the-truck count.
     */
    ResultBuilder isOverTransported(LoadingStatusItem item);

    /**
     * Confirmed while pieces can be added to the into-the-truck count.
     */
    ResultBuilder isUnderTransported(LoadingStatusItem item);

    /**
     * Confirmed while pieces can be taken off the out-of-the-truck count.
     */
    ResultBuilder isOverLoaded(LoadingStatusItem item);

    /**
     * Confirmed while pieces can be added to the out-of-the-truck count.
     */
    ResultBuilder isUnderLoaded(LoadingStatusItem item);
}

package app.core;

public class PriorityResolver {
    /**
     * The stop detail's stage (LoadSubscriber; StopDetailsPresenter2.showActionDialog's codes):
     * 5 confirm and accept when orders with unmatched differences stand, 4 confirm when orders
     * are done, 1 begin when the stop is still pending, else 3; counts of zero count as none.
     */
    public int resolvePriority(RouteSearchParams item, SummaryBuilder2.Summary photoView) {
        if (photoView.unmatchedCount > 0) {
            return 5;
        }
        if (photoView.doneCount > 0) {
            return 4;
        }
        if (item.isDeferred()) {
            return 1;
        }
        return 3;
    }
}

package app.core;

public class PriorityResolver {
    /**
     * Precedence: urgent, then high, then deferred, else 3; counts of zero or below count as none.
     */
    public int resolvePriority(PriorityItem item, PhotoModel.ViewState photoView) {
        if (photoView.urgentCount > 0) {
            return 5;
        }
        if (photoView.highCount > 0) {
            return 4;
        }
        if (item.isDeferred()) {
            return 1;
        }
        return 3;
    }
}

package app.core;

/**
 * Copies the saved display position (sequence) onto each stop as it passes through.
 */
class ResultCountMapper implements Func1<RouteStop, RouteStop> {
    final RoutePresenter context;

    ResultCountMapper(RoutePresenter controller) {
        this.context = controller;
    }

    @Override
    public RouteStop call(RouteStop all) {
        return applyCount(all);
    }

    // Copies the saved position for the stop's id onto the stop, if there is one.
    public RouteStop applyCount(RouteStop all) {
        // Items pass through unchanged when no counts are loaded or their key has none; the item
        // is changed in place, not copied.
        if (this.context.routeCountMap != null && this.context.routeCountMap.contains(all.getId())) {
            all.setSequence(Integer.valueOf(this.context.routeCountMap.get(all.getId())));
        }
        return all;
    }
}

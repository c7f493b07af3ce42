/*
 * Hands each OrderCounts to its DashboardStopsItem, setting hasStops from total > 0 before
 * showStats draws the badge and progress bar.
 */
package app.core;

class StopsListener implements Action1<OrderCounts> {

    final DashboardStopsItem owner;

    StopsListener(final DashboardStopsItem view) {
        this.owner = view;
    }

    @Override
    public void call(final OrderCounts pg) {
        this.onStatus(pg);
    }

    public void onStatus(final OrderCounts pg) {
        this.owner.hasStops = pg.getTotal() > 0;

        this.owner.showStats(pg);
    }
}

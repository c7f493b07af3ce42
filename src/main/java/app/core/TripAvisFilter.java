/*
 * Keeps only the orders that the task's DriverAvisManager finds eligible by row id.
 */
package app.core;

class TripAvisFilter implements Func1<MediaItem, Boolean> {

    final TripAvisTask parent;

    TripAvisFilter(TripAvisTask parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(MediaItem item) {
        return parent.presenter.isEligible(item.getRowId());
    }

}

/*
 * Asks the job's shared DriverAvisManager whether an order, identified by its row id, is eligible
 * for AVIS.
 */
package app.core;

class TripAvisCheckMapper implements Func1<MediaItem, Boolean> {

    final AvisTripJob parent;

    TripAvisCheckMapper(AvisTripJob parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(MediaItem item) {
        return checkAvis(item);
    }

    public Boolean checkAvis(MediaItem item) {
        return parent.manager.isEligible(item.getRowId());
    }
}

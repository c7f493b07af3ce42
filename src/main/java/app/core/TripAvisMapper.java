/*
 * Builds a telegram for an order for AvisTripJob, reusing the dispatch id and status from the
 * job's template telegram.
 */
package app.core;

class TripAvisMapper implements Func1<MediaItem, AvisTelegramData> {

    final AvisTripJob parent;

    TripAvisMapper(AvisTripJob parent) {
        this.parent = parent;
    }

    @Override
    public AvisTelegramData call(MediaItem item) {
        return toAvis(item);
    }

    public AvisTelegramData toAvis(MediaItem item) {
        return new AvisTelegramData().setDispatchId(parent.telegram.getDispatchId()).setStatus(parent.telegram.getStatus()).setOrder(item);
    }

}

/*
 * Makes one new telegram per eligible order for TripAvisTask, copying the dispatch id and status
 * from the task's template telegram and attaching the order.
 */
package app.core;

class TripAvisBuilder implements Func1<MediaItem, AvisTelegramData> {

    final TripAvisTask parent;

    TripAvisBuilder(TripAvisTask parent) {
        this.parent = parent;
    }

    @Override
    public AvisTelegramData call(MediaItem item) {
        return toAvis(item);
    }

    public AvisTelegramData toAvis(MediaItem order) {
        return new AvisTelegramData().setDispatchId(parent.avis.getDispatchId()).setStatus(parent.avis.getStatus()).setOrder(order);
    }

}

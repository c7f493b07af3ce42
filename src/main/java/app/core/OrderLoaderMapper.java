/*
 * Raw map function that casts each value to Long and loads the matching order with
 * StopDataHolder.findStopOrder.
 */
package app.core;

class OrderLoaderMapper implements Func1 {

    final BatchSender parent;

    OrderLoaderMapper(BatchSender parent) {
        this.parent = parent;
    }

    @Override
    public Object call(Object o) {
        return toOrder(((Long) o));
    }

    public Reservation toOrder(Long id) {
        return StopDataHolder.INSTANCE.findStopOrder(id);
    }
}

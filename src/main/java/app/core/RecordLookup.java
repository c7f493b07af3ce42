package app.core;

/**
 * The signers stored for an order's stop (the order's stop id), one entry each.
 */
class RecordLookup implements Func1 {
    final OrderPlanner owner;

    RecordLookup(OrderPlanner owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return owner.orderQuery.observeSigners(((MediaItem) value).getTimestamp());
    }
}

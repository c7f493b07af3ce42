/*
 * Mapping function used by OrderQuery.observeOrdersForStatus. call casts its argument to Order, so
 * any other type throws ClassCastException.
 */
package app.core;

import app.core.Func1;

/**
 * Adapts Order rows to MediaItem through EntityMapper.
 */
class ResultMapper implements Func1 {
    final OrderQuery owner;

    ResultMapper(OrderQuery query) {
        owner = query;
    }

    @Override
    public Object call(Object tobeTransform) {
        return toModel((Order) tobeTransform);
    }

    public MediaItem toModel(Order ticket) {
        return EntityMapper.toMediaItem(ticket);
    }
}

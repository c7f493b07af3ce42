package app.core;

import app.core.Func1;

/**
 * Adapts Ticket rows to MediaItem through EntityMapper.
 */
class ResultMapper implements Func1 {
    final OrderQuery owner;

    ResultMapper(OrderQuery query) {
        owner = query;
    }

    @Override
    public Object call(Object tobeTransform) {
        return toModel((Ticket) tobeTransform);
    }

    public MediaItem toModel(Ticket ticket) {
        return EntityMapper.toMediaItem(ticket);
    }
}

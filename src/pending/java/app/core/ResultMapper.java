package app.core;

import app.core.aWC;

/**
 * Adapts Ticket rows to MediaItem through EntityMapper.
 */
class ResultMapper implements aWC {
    final OrderQuery owner;

    ResultMapper(OrderQuery query) {
        owner = query;
    }

    @Override
    public Object c(Object tobeTransform) {
        return toModel((Ticket) tobeTransform);
    }

    public MediaItem toModel(Ticket ticket) {
        return EntityMapper.toMediaItem(ticket);
    }
}

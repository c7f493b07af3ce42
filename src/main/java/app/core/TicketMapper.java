package app.core;

/**
 * Raw Mapper: map casts its input, so any non-Order input throws ClassCastException.
 */
final class TicketMapper implements Func1 {
    @Override
    public final Object call(Object in) {
        return mapTicket((Order) in);
    }

    public final MediaItem mapTicket(Order in) {
        return EntityMapper.toMediaItem(in);
    }
}

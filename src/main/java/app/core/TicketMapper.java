package app.core;

/**
 * Raw Mapper: map casts its input, so any non-Ticket input throws ClassCastException.
 */
final class TicketMapper implements Func1 {
    @Override
    public final Object call(Object in) {
        return mapTicket((Ticket) in);
    }

    public final MediaItem mapTicket(Ticket in) {
        return EntityMapper.toMediaItem(in);
    }
}

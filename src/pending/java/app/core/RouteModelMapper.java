package app.core;

import app.core.aWC;

/**
 * Maps a Session2 to an Invoice via EntityMapper.toInvoice alone.
 */
final class RouteModelMapper implements aWC<Session2, Invoice> {
    @Override
    public final Invoice c(Session2 source) {
        return EntityMapper.toInvoice(source);
    }
}

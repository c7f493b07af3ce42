/*
 * Adapts EntityMapper.toInvoice as a Func1 from Session2 to Invoice.
 */
package app.core;

import app.core.Func1;

final class RouteModelMapper implements Func1<Session2, Invoice> {
    @Override
    public final Invoice call(Session2 source) {
        return EntityMapper.toInvoice(source);
    }
}

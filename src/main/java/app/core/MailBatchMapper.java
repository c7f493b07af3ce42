/*
 * Typed Func1 that converts each MailBatch to an Itinerary through EntityMapper.
 */
package app.core;

final class MailBatchMapper implements Func1<MailBatch, Itinerary> {
    @Override
    public final Itinerary call(MailBatch in) {
        return EntityMapper.toItinerary(in);
    }
}

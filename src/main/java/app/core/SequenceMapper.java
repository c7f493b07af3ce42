/*
 * Maps each order of one tour request to a SEQ row holding the order's path and the request's
 * count, built by TelegramExporter2.sequenceRow.
 */
package app.core;

class SequenceMapper implements Func1<MediaItem, String[]> {

    final TourSequenceLoader owner;
    final IdHolder request;

    SequenceMapper(TourSequenceLoader owner, IdHolder request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public String[] call(MediaItem order) {
        return fetchSequence(order);
    }

    public String[] fetchSequence(MediaItem order) {
        // Every order of the same request gets the same count.
        int sequence = request.getCount();
        String orderId = order.getPath();
        return owner.exporter.sequenceRow(sequence, orderId);
    }
}

/*
 * Builds a stock record from a reservation and its order. The order's row id and owner give the
 * from id and note, while the reservation's booking id, country and priority give the to id, code
 * and line number.
 */
package app.core;

import app.core.Func1;

class StockMapper implements Func1<Reservation, StockRecord> {
    final RecordRepository repo;

    StockMapper(RecordRepository repo) {
        this.repo = repo;
    }

    @Override
    public StockRecord call(final Reservation item) {
        return toStock(item);
    }


    public StockRecord toStock(final Reservation item) {
        MediaItem order = repo.tx.getOrder(item.getCreatedAt());
        return new StockRecord().setFromId(order.getRowId())
                .setToId(item.getBookingId())
                .setNote(order.getOwner())
                .setCode(item.getCountry())
                .setLineNo(item.getPriority());
    }
}

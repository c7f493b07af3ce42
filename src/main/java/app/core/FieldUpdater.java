/*
 * Action applied to each reservation of an OrderBatch2 that overwrites its subtitle and summary
 * with the two values fixed at construction; call casts the untyped value to Reservation.
 */
package app.core;

import app.core.Action1;

class FieldUpdater implements Action1 {
    final OrderBatch2 batch;
    final String subtitle;
    final String summary;

    FieldUpdater(OrderBatch2 batch, String subtitle, String summary) {
        this.batch = batch;
        this.subtitle = subtitle;
        this.summary = summary;
    }

    @Override
    public void call(Object value) {
        accept((Reservation) value);
    }

    public void accept(final Reservation item) {
        item.setSubtitle(subtitle);
        item.setSummary(summary);
    }
}

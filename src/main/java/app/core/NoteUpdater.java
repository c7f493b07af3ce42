/*
 * Action for IdBatch that clears each reservation's subtitle and stores the note as its summary;
 * call casts the untyped value to Reservation.
 */
package app.core;

import app.core.Action1;

class NoteUpdater implements Action1 {
    final IdBatch parent;
    final String note;

    NoteUpdater(IdBatch parent, String note) {
        this.parent = parent;
        this.note = note;
    }

    @Override
    public void call(Object value) {
        accept((Reservation) value);
    }

    public void accept(final Reservation item) {
        item.setSubtitle(null);
        item.setSummary(note);
    }
}

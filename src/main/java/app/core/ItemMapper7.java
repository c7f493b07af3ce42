/*
 * Func1 adapter that casts each input to RecordBuilder and has the presenter build a StopItem from
 * it, passing along the scanned flag fixed at construction.
 */
package app.core;

class ItemMapper7 implements Func1 {

    final StopPreviewPresenter presenter;
    final boolean scanned;

    ItemMapper7(StopPreviewPresenter presenter, boolean scanned) {
        this.presenter = presenter;
        this.scanned = scanned;
    }

    @Override
    public Object call(Object source) {
        return mapItem((RecordBuilder)source);
    }

    public StopItem mapItem(RecordBuilder record) {
        return presenter.toOrderItem(record, scanned);
    }
}

/*
 * Maps a media item to the reservation that chainTable.getOrderStatus returns for its row id;
 * SyncPagesTask follows it with IsPresentFunction3 to drop nulls.
 */
package app.core;

class FindPageFunction implements Func1 {

    final SyncPagesTask owner;

    FindPageFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return findPage((MediaItem) param);
    }

    public Reservation findPage(MediaItem entity) {
        return this.owner.owner.service.chainTable.getOrderStatus(entity.getRowId());
    }
}

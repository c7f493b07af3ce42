/*
 * Typed twin of FindPageFunction for ListChildrenTask: it looks up a media item's reservation by
 * row id through the service's chainTable.
 */
package app.core;

class FindPageFunction2 implements Func1<MediaItem, Reservation> {

    final ListChildrenTask owner;

    FindPageFunction2(ListChildrenTask owner) {
        this.owner = owner;
    }

    @Override
    public Reservation call(MediaItem entity) {
        return this.owner.owner.service.chainTable.getOrderStatus(entity.getRowId());
    }
}

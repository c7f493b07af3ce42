/*
 * Function that takes a cached page to its reservation, stored or newly built.
 */
package app.core;

import app.core.Func1;

class ItemExtractorSingle implements Func1<PageItems, Reservation> {
    final ItemRepository3 owner;
    ItemExtractorSingle(ItemRepository3 owner) {
        this.owner = owner;
    }
    @Override
    public Reservation call(PageItems pageItems) {
        return pageItems.getInfo();
    }
}

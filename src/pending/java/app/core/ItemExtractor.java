package app.core;

import app.core.aWC;

class ItemExtractor implements aWC<PageItems, Reservation> {
    final ItemRepository3 owner;
    ItemExtractor(ItemRepository3 owner) {
        this.owner = owner;
    }
    @Override
    public Reservation c(PageItems pageItems) {
        // Returns the page's stored or newly built reservation.
        return pageItems.getInfo();
    }
}

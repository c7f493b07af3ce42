/*
 * Subscriber action that appends each emitted payment to its PageItems under the next free index.
 */
package app.core;

import app.core.Action1;

class ItemStore implements Action1 {
    final PageItems owner;
    ItemStore(PageItems owner) {
        this.owner = owner;
    }
    @Override
    public void call(Object item) {
        store((Payment) item);
    }
    /**
     * Uses the same counter as PageItems.addItem, so keys stay unique within one page whichever
     * way payments arrive; any emitted object that is not a Payment throws ClassCastException in
     * call.
     */
    public void store(Payment info) {
        owner.items.put(owner.nextIndex, info);
        owner.nextIndex++;
    }
}

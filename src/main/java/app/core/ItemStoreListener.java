/*
 * Writes each ItemEntry it receives into the session's item map under its label, replacing any
 * item already held for that label.
 */
package app.core;

import app.core.Action1;

class ItemStoreListener implements Action1 {

    final LoadingSession session;

    ItemStoreListener(final LoadingSession session) {
        super();
        this.session = session;
    }

    @Override
    public void call(final Object value) {
        storeItem((ItemEntry) value);
    }

    public void storeItem(final ItemEntry item) {
        this.session.itemsByKey.put(item.getLabel(), item);
    }

}

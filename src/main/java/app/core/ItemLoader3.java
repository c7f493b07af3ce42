/*
 * Mapping function that turns a container id, which must be a Long, into its Journey by calling
 * findJourney on the item table reached through the owning ListChildrenTask.
 */
package app.core;

import app.core.Func1;

class ItemLoader3 implements Func1 {
    final ListChildrenTask root;

    ItemLoader3(ListChildrenTask root) {
        this.root = root;
    }

    @Override
    public Object call(Object containerId) {
        return loadItem((Long) containerId);
    }

    public Journey loadItem(Long containerId) {
        return root.owner.service.itemTable.findJourney(containerId);
    }
}

package app.core;

import app.core.aWC;

class ItemLoader3 implements aWC {
    final ListChildrenTask root;

    ItemLoader3(ListChildrenTask root) {
        this.root = root;
    }

    @Override
    public Object c(Object containerId) {
        // The cast assumes a Long id; any other type throws ClassCastException.
        return loadItem((Long) containerId);
    }

    /**
     * Maps one container id to its journey.
     */
    public Journey loadItem(Long containerId) {
        return root.owner.cache.containers.findJourney(containerId);
    }
}

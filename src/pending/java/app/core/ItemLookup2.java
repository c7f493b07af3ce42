package app.core;

import app.core.Func1;

class ItemLookup2 implements Func1<Long, ItemInfo> {
    final BarcodeResolver owner;

    ItemLookup2(BarcodeResolver owner) {
        this.owner = owner;
    }

    @Override
    public ItemInfo c(final Long id) {
        return owner.repo.stopStore.getOrder(id);
    }
}

/*
 * Callable behind ItemRepository4.runQuery that submits a SaveItemsTask wrapping this task to the
 * global store and returns the Flag that submit yields.
 */
package app.core;

import java.util.concurrent.Callable;

class ItemQueryTask implements Callable<Flag> {
    final ItemRepository4 owner;
    final ItemListRequest request;
    ItemQueryTask(ItemRepository4 owner, ItemListRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override public Flag call() {
        return runQuery();
    }

    public Flag runQuery() {
        DataStore2 session = StoreHolder2.Instance.getStore();
        return session.submit(new SaveItemsTask(this));
    }
}

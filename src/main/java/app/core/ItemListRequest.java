/*
 * Mutable holder for a list of Counter2 entries, which SaveItemsTask reads back through getItems;
 * setItems returns this so calls can chain.
 */
package app.core;

import java.util.List;

public class ItemListRequest {

    private List<Counter2> items;

    public List<Counter2> getItems() {
        return items;
    }

    public ItemListRequest setItems(List<Counter2> items) {
        this.items = items;
        return this;
    }
}

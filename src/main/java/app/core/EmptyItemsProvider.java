/*
 * Item list source with nothing in it: both getters build a new empty ArrayList on each call, so
 * callers may change the result freely.
 */
package app.core;

import java.util.ArrayList;

public class EmptyItemsProvider implements ServiceMarker, ItemListHolder {

    @Override
    public ArrayList<ItemInfo3> getItems() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<ItemInfo3> getSelectedItems() {
        return new ArrayList<>();
    }

}

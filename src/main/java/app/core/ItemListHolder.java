/*
 * Supplies the full list of ItemInfo3 records and the selected subset.
 */
package app.core;

import java.util.ArrayList;

public interface ItemListHolder {

    public ArrayList<ItemInfo3> getItems();

    public ArrayList<ItemInfo3> getSelectedItems();

}

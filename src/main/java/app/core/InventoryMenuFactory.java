/*
 * Builds the context menu for an inventory overview row. It always includes an edit entry, and
 * adds a delete entry only when editable is false.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.List;

public class InventoryMenuFactory {

    /**
     * Each call builds new ChoiceItems in a new list, so callers may change the result freely.
     */
    public List<ChoiceItem> buildMenuItems(boolean editable) {
        List<ChoiceItem> menuItems = new ArrayList<>();
        if (editable) {
            menuItems.add(editMenuItem());
        } else {
            menuItems.add(editMenuItem());
            menuItems.add(deleteMenuItem());
        }
        return menuItems;
    }

    private ChoiceItem deleteMenuItem() {
        return new ChoiceItem().setValue(R.id.inventory_overview_action_delete).setResourceId(R.string.yardinventory_context_delete);
    }

    private ChoiceItem editMenuItem() {
        return new ChoiceItem().setValue(R.id.inventory_overview_action_edit).setResourceId(R.string.yardinventory_context_edit);
    }
}

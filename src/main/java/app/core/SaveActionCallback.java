/*
 * Calls saveInventory on the edit presenter whenever any command bar item is tapped, regardless of
 * which item it is.
 */
package app.core;

class SaveActionCallback implements CommandBar.CommandListener {

    final InventoryEditActivity activity;

    SaveActionCallback(InventoryEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((InventoryEditActions) activity.presenter)
                .saveInventory();
    }
}

/*
 * Row context-menu handler for the closure list: rowId is used as an adapter position, and that
 * item is opened in the presenter's edit dialog.
 */
package app.core;

class ClosureRowListener implements LoadingEquipmentAdapter3.ContextMenuListener
{

    ClosureRowListener(LoadingClosureActivity closure)
    {
        this.closure = closure;
    }

    @Override
    public void onMenuClick(int rowId)
    {
        ((LoadingEquipmentView4) closure.presenter).showEditDialog(closure.adapter.itemAt(rowId));
    }

    final private LoadingClosureActivity closure;
}

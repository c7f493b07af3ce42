/*
 * Reacts to a menu item's action view expanding or collapsing. Expansion hides the item and fires
 * expandCallback. Collapse fires collapseCallback and asks the activity to rebuild its options
 * menu. Each constructor argument may be null and is then skipped.
 */
package app.core;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class MenuExpandListener implements MenuItem.OnActionExpandListener {
    final SimpleCallback expandCallback;
    final SimpleCallback collapseCallback;
    final AppCompatActivity menuItemHandle;

    MenuExpandListener(SimpleCallback expandCallback, SimpleCallback collapseCallback, AppCompatActivity menuItemHandle) {
        this.expandCallback = expandCallback;
        this.collapseCallback = collapseCallback;
        this.menuItemHandle = menuItemHandle;
    }
    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        if (item != null)
            item.setVisible(false);
        if (expandCallback != null)
            expandCallback.onEvent();
        // Returning true lets the expansion go ahead.
        return true;
    }
    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        if (collapseCallback != null)
            collapseCallback.onEvent();
        if (menuItemHandle != null)
            menuItemHandle.invalidateOptionsMenu();
        return true;
    }
}

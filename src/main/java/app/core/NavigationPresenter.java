/*
 * Scan presenter that also handles the selection of navigation drawer items by id.
 */
package app.core;

public abstract interface NavigationPresenter extends ScanPresenter { public abstract boolean selectNavigationItem(int itemId);
}

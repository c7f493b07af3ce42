/*
 * Declares what a stop list exposes on top of NavigationPresenter. This covers filling, appending,
 * clearing and removing AbstractSessionState rows, index-based insert, replace and remove calls
 * carrying a DialogEvent, a RangeLimits filter with getter and setter, detail display, and
 * per-item menu and selection.
 */
package app.core;

import android.content.Intent;

import java.util.List;

public interface StopListView extends NavigationPresenter
{
    void onActivityResult(int i, int j, Intent intent);
    void showItems(List<AbstractSessionState> items);
    void appendItems(List<AbstractSessionState> items);
    void clearItems();

    void removeItem(AbstractSessionState item);

    String formatItemLabel(AbstractSessionState item, int position);

    void showDetails(StopDescriptionModel model);
    void hideDetails(StopDescriptionModel model);

    void setFilter(RangeLimits filterLimits);

    RangeLimits getFilter();

    void insertItemAt(int position, DialogEvent model);
    void addItem(DialogEvent model);
    void addItemAt(int position, DialogEvent model);
    void replaceItemAt(int position, DialogEvent model);
    void updateItem(DialogEvent model);
    void removeItemAt(int position, DialogEvent model);

    void showItemMenu(AbstractSessionState item);
    void selectItem(AbstractSessionState item);
    void deselectItem(AbstractSessionState item);
    /**
     * Selection is queried by position here but changed by item through selectItem and
     * deselectItem.
     */
    boolean isItemSelected(int position);
}

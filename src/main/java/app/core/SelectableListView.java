/*
 * Contract for a list view that shows base items and tracks their selection, applies a filter from
 * a dialog event, opens an item, reports status and receives activity results.
 */
package app.core;

import android.content.Intent;

import java.util.List;

public interface SelectableListView extends NavigationPresenter {
    String titleOf(BaseItem item);

    void deselectAll();

    void setItems(List<BaseItem> items);

    void setFilter(DialogEvent event);

    void selectItem(BaseItem item);

    void handleResult(int requestCode, int resultCode, Intent data);

    void setStatus(int status, DialogEvent event);

    void openItem(BaseItem selectedItem);

    boolean isItemEnabled(int position);
}

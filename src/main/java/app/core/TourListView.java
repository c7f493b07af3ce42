/*
 * View contract for a tour list screen that a presenter drives: showing and hiding progress,
 * content, messages and errors; filling, clearing and sorting the item list; offering choice lists
 * and filters through dialog events; and starting activities.
 */
package app.core;

import android.content.Intent;

import java.util.Comparator;
import java.util.List;

public interface TourListView extends ActivityView {

    void showContent();

    void showMessage(String message);

    void showItems(String title, List<ChoiceItem> items, DialogEvent event);

    void sortItems(Comparator<BaseItem> comparator, boolean flag);

    void showFilters(List<ChoiceItem> filters, DialogEvent event);

    void hideOptions();

    void showProgress();

    void clearItems();

    void addItems(List<BaseItem> items);

    void showDetails(IntRange range);

    void hideProgress();

    void showError(String message);

    void openItem(String id, DialogEvent event);

    void refresh6();

    // Served by the Activity that implements this view.
    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}

/*
 * Display contract for the inventory overview: loading and empty states, the list with a scroll
 * position to restore, errors, filters and item removal.
 */
package app.core;

import java.util.List;

public interface InventoryOverviewView extends ActivityView, ScanView {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void refreshList();

    void showInventories(List<DamageReport> result, int firstVisible, int firstOffset);

    void showError(String message);

    void removeItemAt(int index);

    void showFilter(ListOption filter);

    boolean isEmpty();

    YardInventoryPlugin getInventoryPlugin();
}

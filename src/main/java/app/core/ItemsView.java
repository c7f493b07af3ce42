package app.core;

import java.util.List;

/**
 * View contract for item lists; adds messages, empty state and paging to ActivityView.
 */
public interface ItemsView extends ActivityView {

    void showMessage(String message);

    void showInfo(DialogEvent dialogEvent);

    void showError(String message);

    void showHint(String title);

    void hideEmpty();

    void showEmpty();

    void setItems(List<DashboardItem> instances);

    void showDetail(String type, DialogEvent dialogEvent);

    void clear();

    void showTitle(String title);

    /**
     * Takes the ids on the page, the total element count and the page count.
     */
    void showPage(List<Long> payload, Integer totalElements, int totalPages);

    void finish2();

    void addItem(DashboardItem item);

    void getActionState();
}

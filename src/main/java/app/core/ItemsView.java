/*
 * The operations an items screen offers its presenter: messages, an empty state, the tile list,
 * paging and detail views. The two default methods forward to launchIntent and
 * launchIntentForResult from the inherited view interface.
 */
package app.core;

import android.content.Intent;

import java.util.List;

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

    void showPage(List<Long> payload, Integer totalElements, int totalPages);

    void finish2();

    void addItem(DashboardItem item);

    void getActionState();

    /**
     * The dashboard's name for launchIntent.
     */
    default void showActivity(Intent intent) {
        launchIntent(intent);
    }

    /**
     * The dashboard's name for launchIntentForResult.
     */
    default void showActivityForResult(Intent intent, int requestCode) {
        launchIntentForResult(intent, requestCode);
    }
}

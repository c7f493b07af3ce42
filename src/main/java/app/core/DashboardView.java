/*
 * Presenter calls of the dashboard. The result callbacks use showLoading, hideLoading, showDialog
 * and dismissDialog, and the long-click listener uses selectItem.
 */
package app.core;

import android.content.Intent;

public interface DashboardView extends NavigationPresenter {

    void showLoading();

    void hideLoading();

    void handleResult(int requestCode, int resultCode, Intent data);

    void showDialog(DialogEvent event);

    void dismissDialog(DialogEvent event);

    boolean selectItem(DashboardItem dashboardItem);

    void addItem(DashboardItem dashboardItem);
}

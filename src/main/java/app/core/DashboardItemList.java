/*
 * Builds the dashboard list at construction by appending the presenter's main, terminal and PUD
 * items, in that order.
 */
package app.core;

import java.util.ArrayList;

class DashboardItemList extends ArrayList<DashboardItem> {

    final DashboardPresenter presenter;

    DashboardItemList(final DashboardPresenter presenter) {
        super();
        this.presenter = presenter;
        addAll(presenter.createMainItems());
        addAll(presenter.createTerminalItems());
        addAll(presenter.createPudItems());
    }
}

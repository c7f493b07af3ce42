/*
 * Order detail presenter that sets which fragment class shows each page: instructions use
 * OrderDetailsSection, and the summary picks the FTL or default fragment from the order's marker.
 */
package app.core;

import android.os.Bundle;

class OrderDetailPresenter3 extends OrderDetailPresenter2 {
    OrderDetailPresenter3(DetailDialogView view, long orderId, boolean inProcess, ItemRepository2 queryScheduler, SubscribeSchedulerProvider resources, ObserveSchedulerProvider schedulerSource) {
        super(view, orderId, inProcess, queryScheduler, resources, schedulerSource);
    }

    @Override
    public NavigationItem createInstructionsPage(MediaItem order) {
        // Keeps the base page and only replaces its title with the fragment class name.
        return super.createInstructionsPage(order).setTitle(OrderDetailsSection.class.getName());
    }

    @Override
    public NavigationItem createSummaryPage(MediaItem order) {
        String pageName;
        Bundle pageParameters = new Bundle();
        pageParameters.putLong("id", order.getId());
        // Case-insensitive match, so "ftl" also selects the FTL fragment; any other value,
        // including null, selects the default.
        if ("FTL".equalsIgnoreCase(order.getLocalFile())) {
            pageName = FtlOrderDetailActivity.class.getName();
        } else {
            pageName = OrderDetailActivityDefault.class.getName();
        }
        // The title carries the fragment class name and the extras carry the order id under "id".
        return new NavigationItem().setTitle(pageName).setExtras(pageParameters).setSubtitle(getString(kam.android.ids.R.string.order_detail_title)).setIdentifier("order_detail_summary");
    }
}

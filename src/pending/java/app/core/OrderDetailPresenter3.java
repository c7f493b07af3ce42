package app.core;

import android.os.Bundle;

class OrderDetailPresenter3 extends OrderDetailPresenter2 {
    OrderDetailPresenter3(DetailDialogView view, long orderId, boolean inProcess, ItemRepository2 queryScheduler, SubscribeSchedulerProvider resources, ObserveSchedulerProvider schedulerSource) {
        super(view, orderId, inProcess, queryScheduler, resources, schedulerSource);
    }

    /**
     * The instructions page is rendered by OrderDetailsSection.
     */
    @Override
    protected DetailItem createInstructionsPage(MediaItem order) {
        return super.createInstructionsPage(order).setPageName(OrderDetailsSection.class.getName());
    }

    @Override
    protected DetailItem createSummaryPage(MediaItem order) {
        String pageName;
        Bundle pageParameters = new Bundle();
        pageParameters.putLong("id", order.getId());
        // Order type "FTL", in any case, picks the FTL summary. A null or any other type gets the
        // default.
        if ("FTL".equalsIgnoreCase(order.getOrderType())) {
            pageName = FtlOrderDetailActivity.class.getName();
        } else {
            pageName = OrderDetailActivityDefault.class.getName();
        }
        return new DetailItem().setPageName(pageName).setArguments(pageParameters).setTitle(getString(kam.android.ids.R.string.order_detail_title)).setTag("order_detail_summary");
    }
}

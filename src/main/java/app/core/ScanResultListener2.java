/*
 * Handles the page list returned when the presenter subscribes to the container. A non-empty list
 * refreshes the date range as subscribed.
 */
package app.core;

import java.util.List;

class ScanResultListener2 implements Action1<List<Long>>
{
    final ContainerPresenter2 presenter;

    ScanResultListener2(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public void call(List<Long> result)
    {
        // An empty result leaves the view unchanged.
        if (!result.isEmpty()) {
            presenter.view.setDateRange(true, presenter.selectedPackageId, presenter.selectedOrderId);
        }
    }
}

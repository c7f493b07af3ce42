/*
 * Handles the child page list loaded by the presenter's unsubscribe. A non-empty list refreshes
 * the view's date range as not subscribed, keeping the current selection.
 */
package app.core;

import java.util.List;

class LoadedPackagesListener implements Action1
{
    final ContainerPresenter2 presenter;

    LoadedPackagesListener(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public void call(Object value)
    {
        showLoadedPackages((List<Long>)value);
    }

    public void showLoadedPackages(List<Long> value) {
        // An empty list changes nothing on screen.
        if (!value.isEmpty()) {
            presenter.view.setDateRange(false, presenter.selectedPackageId, presenter.selectedOrderId);
        }
    }
}

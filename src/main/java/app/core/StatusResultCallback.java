/*
 * Maps the count result for a status action. Results 1, 2 and 3 each show a message that blocks
 * the status. Any other value applies the status through the presenter's inherited handling. The
 * result must be a non-null Integer, or the cast and unboxing throw.
 */
package app.core;

class StatusResultCallback implements Action1 {
    final RouteStatusPresenter presenter;
    final String action;

    StatusResultCallback(RouteStatusPresenter presenter, String action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void call(Object result) {
        handleResult((Integer) result);
    }

    public void handleResult(Integer numChecked) {
        switch ((int) numChecked) {
            case 1:
                presenter.view.showOrderNotUpdated();
                break;

            case 2:
                presenter.view.showNoPackageHandled();
                break;

            case 3:
                presenter.view.showNotAllPackagesProcessed();
                break;

            default:
                presenter.applySelectedStatus(action);
                break;
        }
    }
}

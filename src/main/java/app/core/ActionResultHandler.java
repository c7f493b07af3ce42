/*
 * Turns the integer result of a single-value async operation on a BarcodeScanPresenter into a view
 * update: code 1 opens ReleaseLoadingActivity for the selected ids, 2 clears the items and 3 shows
 * progress. Errors are rethrown wrapped in an ErrorCodeException.
 */
package app.core;

import android.content.Intent;

import java.util.List;

import app.core.SingleSubscriber;

class ActionResultHandler extends SingleSubscriber {

    final BarcodeScanPresenter presenter;
    final List selectedIds;
    final boolean inProcess;

    ActionResultHandler(BarcodeScanPresenter presenter, List<Long> selectedItems, boolean showProgress) {
        this.presenter = presenter;
        this.selectedIds = selectedItems;
        this.inProcess = showProgress;
    }

    @Override
    public void onSuccess(Object requestCode) {
        handleResult((Integer) requestCode);
    }

    public void handleResult(Integer requestCode) {
        // Codes other than 1, 2 and 3 fall through and change nothing.
        switch (requestCode) {
            case 1:
                presenter.view.showContent();
                // showContent is called on the view before the intent is built; the selected ids
                // travel as a long[] extra "ids", next to the "inProcess" flag given at
                // construction.
                final Intent intent = new Intent(presenter.view.getContext(),
                        ReleaseLoadingActivity.class)
                        .putExtra("ids", PrimitiveListUtils.toLongArray(selectedIds))
                        .putExtra("inProcess", inProcess);
                presenter.view.launchIntent(intent);
                break;
            case 2:
                presenter.view.clearItems();
                break;
            case 3:
                presenter.view.showProgress();
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
        throw new ErrorCodeException(2000, t);
    }

}

/*
 * Receives the Integer result of the release Single and turns it into a view action.
 */
package app.core;

import android.app.Activity;

class ReleaseResultObserver extends SingleSubscriber {
    final ReleaseLoadingPresenterImpl presenter;

    ReleaseResultObserver(final ReleaseLoadingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object value) {
        this.onResult((Integer) value);
    }

    @Override
    public void onError(final Throwable value) {
        // An error is rethrown, wrapped with code 2000, and never reaches the view.
        throw new ErrorCodeException(2000, value);
    }

    // 0: released, 2: packages still to be unloaded, 3: list was cancelled
    public void onResult(final Integer value) {
        // The value is unboxed for the switch, so a null result throws NullPointerException.
        switch (value) {
            case 0:
                // On success the screen finishes with RESULT_OK; busy is not cleared because the
                // activity closes.
                this.presenter.view.finishWithResult(Activity.RESULT_OK);
                return;

            case 2:
                this.presenter.view.setBusy(false);
                this.presenter.view.showPackagesToBeUnloaded();
                break;

            case 3:
                this.presenter.view.setBusy(false);
                this.presenter.view.showCancelled();
                return;

            // Any other code changes nothing and leaves the view busy.
            default:
                break;
        }
    }
}

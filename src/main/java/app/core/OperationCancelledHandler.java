package app.core;

import android.os.Bundle;

/**
 * Answer to the notice that the container's operation list was cancelled: there is nothing left
 * to show, so the detail closes, as it does for its own dialog results.
 */
class OperationCancelledHandler implements ResultListener {

    final ContainerDetailActivity activity;

    OperationCancelledHandler(ContainerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Bundle extra) {
        activity.finish();
    }
}

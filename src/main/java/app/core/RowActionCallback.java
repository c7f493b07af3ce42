package app.core;

import android.os.Bundle;

/**
 * Answer to the reset question: index 0 resets the status and 1 keeps it handled. Any other index is ignored.
 */
class RowActionCallback implements ResultListener {
    final SelectOrderActivity activity;
    final DialogEvent event;

    RowActionCallback(SelectOrderActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int selected, Bundle selection) {
        switch (selected) {
            case 0:
                ((SelectionPresenter) this.activity.presenter).onResetStatus(this.event);
                return;
            case 1:
                ((SelectionPresenter) this.activity.presenter).onKeepHandled(this.event);
                return;
            default:
                return;
        }
    }
}

package app.core;

import android.os.Bundle;

/**
 * Answer to the change-to-handled question: index 0 changes it and 1 keeps the status. Any other index is ignored.
 */
class RowOptionCallback implements ResultListener {
    final SelectOrderActivity activity;
    final DialogEvent event;

    RowOptionCallback(SelectOrderActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int selected, Bundle selection) {
        switch (selected) {
            case 0:
                ((SelectionPresenter) this.activity.presenter).onChangeToHandled(this.event);
                return;
            case 1:
                ((SelectionPresenter) this.activity.presenter).onKeepStatus(this.event);
                return;
            default:
                return;
        }
    }
}

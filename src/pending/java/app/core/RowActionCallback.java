package app.core;

import android.os.Bundle;

/**
 * Index 0 opens the row details and 1 removes it. Any other index is ignored.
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
                ((SelectionPresenter) this.activity.presenter).onRowDetails(this.event);
                return;
            case 1:
                ((SelectionPresenter) this.activity.presenter).onRowRemove(this.event);
                return;
            default:
                return;
        }
    }
}

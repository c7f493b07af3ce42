package app.core;

import android.os.Bundle;

/**
 * Index 0 edits the row and 1 deletes it. Any other index is ignored.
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
                ((SelectionPresenter) this.activity.presenter).onRowEdit(this.event);
                return;
            case 1:
                ((SelectionPresenter) this.activity.presenter).onRowDelete(this.event);
                return;
            default:
                return;
        }
    }
}

package app.core;

import android.os.Bundle;

/**
 * This is the result listener to close the detail dialog on a result.
 */
class CloseLoaderCallback implements ResultListener {
    /**
     * The presenter is read from this activity only when a result arrives, not when the callback
     * is created.
     */
    final DetailDialogActivity activity;

    /**
     * Creates an instance of the callback to close the detail dialog on results.
     *
     * @param a the activity to close on result.
     */
    CloseLoaderCallback(DetailDialogActivity a) {
        this.activity = a;
    }

    /**
     * Both event and args are ignored, so any result closes the dialog. The cast requires the
     * activity's presenter to be an OrderDetailPresenter2.
     */
    @Override
    public void onResult(int event, Bundle args) {
        ((OrderDetailPresenter2) activity.presenter).close();
    }
}

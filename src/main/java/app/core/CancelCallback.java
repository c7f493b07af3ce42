package app.core;

import android.os.Bundle;

/**
 * Closes the stop details through the presenter once the cancelled dialog returns, whatever the
 * result code.
 */
class CancelCallback implements ResultListener {
    final StopDetailActivity2 activity;

    CancelCallback(StopDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Bundle extras) {
        //when the dialog is closed, close the stop details
        ((StopDetailPresenter) activity.presenter).close();
    }
}

package app.core;

import android.os.Bundle;

/**
 * Result 0 confirms and result 1 cancels the captured dialog event. Other codes do nothing.
 */
class StopDialogCallback2 implements ResultListener {

    final StopContentPresenter owner;

    final DialogEvent data;

    StopDialogCallback2(StopContentPresenter stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.view).confirmDialog(data);
                break;
            case 1:
                ((StopContentView) owner.view).cancelDialog(data);
                break;
        }
    }
}

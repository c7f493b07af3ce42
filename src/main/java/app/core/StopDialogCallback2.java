/*
 * Dialog result listener bound to one dialog event: code 0 confirms the dialog and code 1 cancels
 * it through the activity's presenter seen as StopContentView. Any other code does nothing.
 */
package app.core;

import android.os.Bundle;

class StopDialogCallback2 implements ResultListener {

    final StopProcessActivity owner;

    final DialogEvent data;

    StopDialogCallback2(StopProcessActivity stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.presenter).confirmDialog(data);
                break;
            case 1:
                ((StopContentView) owner.presenter).cancelDialog(data);
                break;
        }
    }
}

/*
 * Dialog result listener bound to one dialog event: code 0 opens the order and code 1 closes it
 * through the activity's presenter seen as StopContentView. Other codes do nothing.
 */
package app.core;

import android.os.Bundle;

class StopOrderCallback2 implements ResultListener {

    final StopProcessActivity owner;

    final DialogEvent data;

    StopOrderCallback2(StopProcessActivity stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.presenter).openOrder(data);
                break;
            case 1:
                ((StopContentView) owner.presenter).closeOrder(data);
                break;
        }
    }
}

/*
 * Dialog result listener bound to one dialog event. Result code 0 asks the activity's presenter,
 * seen as StopContentView, to confirm the item, and other codes are ignored.
 */
package app.core;

import android.os.Bundle;

class StopItemCallback implements ResultListener {

    final StopProcessActivity owner;

    final DialogEvent data;

    StopItemCallback(StopProcessActivity stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.presenter).confirmItem(data);
                break;
        }
    }
}

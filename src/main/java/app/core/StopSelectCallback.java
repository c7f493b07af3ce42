/*
 * Dialog result listener bound to one dialog event: code 0 selects the item and code 1 deselects
 * it through the activity's presenter seen as StopContentView. Other codes do nothing.
 */
package app.core;

import android.os.Bundle;

class StopSelectCallback implements ResultListener {

    final StopProcessActivity owner;

    final DialogEvent data;

    StopSelectCallback(StopProcessActivity stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.presenter).selectItem(data);
                break;
            case 1:
                ((StopContentView) owner.presenter).deselectItem(data);
                break;
        }
    }
}

/*
 * Dialog result listener bound to one dialog event. Result code 0 asks the activity's presenter,
 * seen as StopContentView, to show that event's detail, and other codes are ignored.
 */
package app.core;

import android.os.Bundle;

class StopDetailCallback implements ResultListener {

    final StopProcessActivity owner;

    final DialogEvent data;

    StopDetailCallback(StopProcessActivity stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.presenter).showDetail(data);
                break;
        }
    }
}

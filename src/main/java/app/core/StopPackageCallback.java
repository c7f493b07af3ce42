/*
 * Dialog result listener bound to one dialog event. Result code 0 makes the activity's presenter,
 * seen as StopContentView, open the package, and other codes are ignored.
 */
package app.core;

import android.os.Bundle;

class StopPackageCallback implements ResultListener {

    final StopProcessActivity owner;

    final DialogEvent data;

    StopPackageCallback(StopProcessActivity stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.presenter).openPackage(data);
                break;
        }
    }
}

package app.core;

import android.os.Bundle;

/**
 * Result 0 selects and result 1 deselects the captured event's item. Other result codes are
 * ignored.
 */
class StopSelectCallback implements ResultListener {

    final StopContentPresenter owner;

    final DialogEvent data;

    StopSelectCallback(StopContentPresenter stopContentPresenter, DialogEvent resultData) {
        owner = stopContentPresenter;
        data = resultData;
    }

    @Override
    public void onResult(int value, Bundle resultData) {
        switch (value) {
            case 0:
                ((StopContentView) owner.view).selectItem(data);
                break;
            case 1:
                ((StopContentView) owner.view).deselectItem(data);
                break;
        }
    }
}

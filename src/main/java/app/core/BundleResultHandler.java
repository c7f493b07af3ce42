/*
 * Handles a bundle result by pushing a fixed list of items into the activity's content view, but
 * only on success.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

class BundleResultHandler implements ResultListener {
    final StopProcessActivity presenter;
    final List items;

    BundleResultHandler(StopProcessActivity presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void onResult(int statusCode, Bundle resultData) {
        // Only status 0 updates the items; every other code, and the bundle itself, is ignored.
        switch (statusCode) {
            case 0:
                ((StopContentView) presenter.presenter).setItems(items);
                break;
            default:
                break;
        }
    }
}

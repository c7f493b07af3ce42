/*
 * Closes the stop detail screen on any result, ignoring code and data; the controller's presenter
 * must be a StopDetailController for the cast to work.
 */
package app.core;

import android.os.Bundle;

class StopDetailCloseListener implements ResultListener {
    final ItemsDialogActivity controller;

    StopDetailCloseListener(ItemsDialogActivity controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        ((StopDetailController) controller.presenter).close();
    }
}

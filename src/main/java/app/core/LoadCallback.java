/*
 * Shows the dashboard loading indicator when the result code is 0. ActionCallback's code 1 hides
 * it again.
 */
package app.core;

import android.os.Bundle;

class LoadCallback implements ResultListener {

    final DashboardActivity cargo;

    LoadCallback(DashboardActivity cargo) {
        this.cargo = cargo;
    }

    @Override
    public void onResult(int startCode, Bundle startedNewTask) {
        if (startCode == 0) {
            ((DashboardView) cargo.presenter).showLoading();
        }
    }
}

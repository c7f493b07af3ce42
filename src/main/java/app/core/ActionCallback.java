/*
 * Passes a result code on to the dashboard presenter. Code 0 shows the dialog for the event given
 * at construction, code 1 hides the loading indicator, and any other code does nothing.
 */
package app.core;

import android.os.Bundle;

class ActionCallback implements ResultListener {

    final DialogEvent event;
    final DashboardActivity cargo;

    ActionCallback(DashboardActivity cargo, DialogEvent event) {
        this.cargo = cargo;
        this.event = event;
    }

    @Override
    public void onResult(int successCode, Bundle success) {
        switch (successCode) {
            case 0:
                ((DashboardView) cargo.presenter).showDialog(event);
                return;

            case 1:
                ((DashboardView) cargo.presenter).hideLoading();
                break;
        }
    }
}

/*
 * Dismisses the dialog for the event given at construction when the result code is 0.
 * ActionCallback shows that dialog on code 0, and any other code here does nothing.
 */
package app.core;

import android.os.Bundle;

class DialogCallback implements ResultListener {

    final DialogEvent event;
    final DashboardActivity cargo;

    DialogCallback(DashboardActivity cargo, DialogEvent event) {
        this.cargo = cargo;
        this.event = event;
    }

    @Override
    public void onResult(int cancelCode, Bundle cancelled) {
        switch (cancelCode) {
            case 0:
                ((DashboardView) cargo.presenter).dismissDialog(event);
                break;
        }
    }
}

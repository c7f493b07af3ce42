/*
 * Handles the quit-confirmation dialog result from VehicleSelectFragment: code 0 tells the
 * presenter the edit was cancelled; other codes and the bundle are ignored.
 */
package app.core;

import android.os.Bundle;

class QuitDialogListener implements ResultListener {
    final VehicleSelectFragment owner;

    QuitDialogListener(VehicleSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result, Bundle data) {

        switch (result) {
            case 0:
                InspectionActions p = (InspectionActions) owner.presenter;
                p.onEditCancelled();
                break;
            default:
                break;
        }
    }

}

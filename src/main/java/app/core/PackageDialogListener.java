/*
 * Forwards the closing of the package-status notice to the selection presenter's
 * onPackageDialogResult with the event the notice was opened with. The result code and bundle are
 * ignored.
 */
package app.core;

import android.os.Bundle;

class PackageDialogListener implements ResultListener {
    final StatusSelectionActivity owner;
    final DialogEvent callback;

    PackageDialogListener(StatusSelectionActivity owner, DialogEvent callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((SelectionView2)this.owner.presenter).onPackageDialogResult(this.callback);
    }
}

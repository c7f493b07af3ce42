/*
 * When the package status dialog closes, passes its DialogEvent back to the presenter's
 * showPackageStatus, ignoring the result code and extras.
 */
package app.core;

import android.os.Bundle;

class PackageStatusCallback implements ResultListener {
    final OrderProcessingActivity owner;
    final DialogEvent status;

    PackageStatusCallback(OrderProcessingActivity owner, DialogEvent status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void onResult(int resultCode, Bundle extras) {
        ((OrderProcessingPresenter) owner.presenter).showPackageStatus(status);
    }
}

/*
 * Answers the approval error dialog by asking the list fragment's presenter to retry, ignoring the
 * result code and data.
 */
package app.core;

import android.os.Bundle;

class LogoutApprovalReloadCallback implements ResultListener {

    final LogoutApprovalListFragment fragment;


    LogoutApprovalReloadCallback(LogoutApprovalListFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {

        ((LogoutPresenter) fragment.presenter).retry();
    }
}

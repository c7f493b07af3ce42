package app.core;

import android.os.Bundle;

/**
 * Answer to the optional update question: result 0 downloads the update now, any other result
 * dismisses the optional update, so the login goes on.
 */
class UpdateChoiceListener implements ResultListener {
    final UpdateTaskFragment owner;

    UpdateChoiceListener(UpdateTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        if (resultCode == 0) {
            owner.presenter.downloadIndex();
        } else {
            owner.presenter.dismiss();
        }
    }
}

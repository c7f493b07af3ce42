/*
 * Answers the documentation screen's nothing-counted dialog by calling submit or cancel on the
 * screen's presenter.
 */
package app.core;

import android.os.Bundle;

/**
 * Result 0 submits, result 1 cancels, and any other result is ignored.
 */
class NoInputDialogCallback implements ResultListener {
    final DocumentationCollectionActivity activity;

    NoInputDialogCallback(DocumentationCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Bundle extras) {

        // The cast needs the activity's presenter to be a LoadingEquipmentPresenter2, which is the
        // return type of buildPresenter.
        switch (result) {
            case 0:
                ((LoadingEquipmentPresenter2) activity.presenter).submit();
                break;
            case 1:
                ((LoadingEquipmentPresenter2) activity.presenter).cancel();
                break;
            default:
                break;
        }
    }
}

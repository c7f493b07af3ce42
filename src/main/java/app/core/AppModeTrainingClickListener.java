/*
 * Forwards a training-button click to the presenter's onTraining, which applies test mode and
 * starts the app in training.
 */
package app.core;

import android.view.View;

class AppModeTrainingClickListener implements View.OnClickListener {
    final AppModeSelectionActivity2 view;

    AppModeTrainingClickListener(AppModeSelectionActivity2 activity) {
        view = activity;
    }

    @Override
    public void onClick(View v) {
        ((AppModePresenter2) view.presenter).onTraining();
    }
}

/*
 * Click listener that passes training-button clicks on the app-mode screen to the activity's
 * presenter as onTrainingClicked.
 */
package app.core;

import android.view.View;

class TrainingClickListener implements View.OnClickListener {
    final AppModeSelectionActivity activity;

    TrainingClickListener(AppModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((AppModePresenter) activity.presenter).onTrainingClicked();
    }
}

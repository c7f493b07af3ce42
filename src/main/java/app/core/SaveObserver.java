/*
 * Handles the Boolean result of saveRecord, clearing busy first. False logs and shows the save
 * error. True finishes with RESULT_OK at tour start or calls exportRecord at tour end.
 */
package app.core;

import android.app.Activity;

class SaveObserver implements Action1<Boolean> {

    final MileagePresenterImpl presenter;

    SaveObserver(MileagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean result) {
        presenter.view.setBusy(false);
        if (result == false) {
            presenter.logger.error("Failed to save mileage data for {}", presenter.phase.toString());
            presenter.view.showSaveError();
            return;
        }

        presenter.logger.info("Mileage data saved for {}", presenter.phase.toString());
        // Only the end phase goes on to export; ClearObserver later finishes that path.
        if (presenter.phase == TourPhase.TOUR_END) {
            presenter.exportRecord();
        } else {
            presenter.view.finishWithResult(Activity.RESULT_OK);
        }
    }
}

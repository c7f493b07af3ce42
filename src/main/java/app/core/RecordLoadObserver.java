/*
 * Handles a loaded record: stores it in the presenter, then shows it with the end-phase flag.
 */
package app.core;

class RecordLoadObserver implements Action1<MileageRecord> {

    final MileagePresenterImpl presenter;

    RecordLoadObserver(MileagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MileageRecord mileageRecord) {
        onRecordLoaded(mileageRecord);
    }

    public void onRecordLoaded(MileageRecord record) {
        presenter.record = record;
        presenter.view.showRecord(record, presenter.phase == TourPhase.TOUR_END );

        // At tour end, a negative start mileage means no start was recorded, so the view's
        // onCancel dialog follows the display.
        if( presenter.phase == TourPhase.TOUR_END && record.getStartMileage() < 0 ) {
            presenter.view.onCancel();
        }
    }
}

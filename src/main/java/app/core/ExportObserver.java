/*
 * Receives the Boolean result of MileagePresenterImpl.exportRecord and always clears busy first.
 * On false it logs, shows the save error and stops; on true it logs and moves on to clearRecord.
 */
package app.core;

class ExportObserver implements Action1<Boolean> {

    final MileagePresenterImpl presenter;

    ExportObserver(MileagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean result) {
        onExportResult(result);
    }

    public void onExportResult(Boolean aBoolean) {
        presenter.view.setBusy(false);
        if (!aBoolean) {
            presenter.logger.error("Failed to export mileage data");
            presenter.view.showSaveError();
            return;
        }

        presenter.logger.info("Mileage data exported");
        // Continues the chain: the result of clearRecord reaches ClearObserver, which finishes the
        // screen.
        presenter.clearRecord();
    }

}

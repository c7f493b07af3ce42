/*
 * Collects the assembled StopViewData for StopDetailsPresenter2: onNext keeps the latest value,
 * and onCompleted publishes it, shows it, and derives and applies the menu stage.
 */
package app.core;

class LoadSubscriber extends Subscriber<StopViewData> {
    final StopDetailsPresenter2 owner;
    public StopViewData loadedData;
    final PerformanceTimer onDone;

    LoadSubscriber(StopDetailsPresenter2 owner, PerformanceTimer onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void onCompleted() {
        owner.logger.info("LOAD: ... done.");
        // Stored on the presenter before the timer stops and the view updates; the stage is then
        // resolved by the menu builder from the loaded stop data and summary.
        owner.stopViewData = loadedData;
        onDone.stop();
        owner.view.showStopData(loadedData.getStopData(), loadedData.getPackages());
        owner.stage = owner.menuBuilder.resolvePriority(loadedData.getStopData(), loadedData.getSummary());
        owner.applyStage(owner.stage);
    }

    @Override
    public void onError(Throwable error) {
        // Only logs, so the timer is not stopped and the view and stage stay unchanged.
        owner.logger.info("LOAD: Failed to load view data!", error);
    }

    @Override
    public void onNext(StopViewData details) {
        owner.logger.info("LOAD: ...");
        loadedData = details;
    }
}

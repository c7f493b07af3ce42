/*
 * Per-stop action used by StopSyncTask. It sets the stop item's extra to "100" and its asset id to
 * "0", saves the item through the controller's stop repository, and then dispatches its status
 * through the TelegramDispatcher shared by the run.
 */
package app.core;

class StopSaveListener implements Action1 {
    final StopSyncTask syncTask;
    final TelegramDispatcher stopList;

    StopSaveListener(StopSyncTask syncTask, TelegramDispatcher stopList) {
        this.syncTask = syncTask;
        this.stopList = stopList;
    }

    @Override
    public void call(Object stopItem) {
        saveStop((MediaItem) stopItem);
    }

    public void saveStop(MediaItem stopItem) {
        stopItem.setExtra("100");
        stopItem.setAssetId("0");
        syncTask.syncUnit.repository.getStops().save(stopItem);
        stopList.dispatchStatus(stopItem);
    }
}

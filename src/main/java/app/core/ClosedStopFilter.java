/*
 * Filter predicate for StopSyncTask that keeps only stop items whose extra equals the literal
 * "400". Because the comparison starts from the literal, a null extra gives false.
 */
package app.core;

class ClosedStopFilter implements Func1<MediaItem, Boolean> {
    final StopSyncTask syncTask;

    ClosedStopFilter(StopSyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public Boolean call(MediaItem stopItem) {
        return "400".equals(stopItem.getExtra());
    }
}

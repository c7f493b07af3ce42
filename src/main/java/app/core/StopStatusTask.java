/*
 * Runnable that starts processing one stop through StopOrderManager. A stop whose status is not 0
 * is returned unchanged through onStop. Otherwise it reads the stop's working status, ensures a
 * container status exists, and either moves or attaches the stop, filling a map that it reports
 * through onResult. The PerformanceTimer is stopped before either callback.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import de.greenrobot.dao.query.Query;

class StopStatusTask implements Runnable {
    final StopOrderManager loader;
    final long stopId;
    final StopOrderManager.Callback callback;
    final String label;

    StopStatusTask(StopOrderManager loader, long stopId, StopOrderManager.Callback callback, String label) {
        this.loader = loader;
        this.stopId = stopId;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public void run() {
        PerformanceTimer timer = new PerformanceTimer(StopOrderManager.class, "beginStop");
        timer.start();

        StopEntity sTask = loader.stopDao.load(stopId);

        // An unknown stop id gives a null stop and fails here on getStatus.
        if (sTask.getStatus() != 0) {
            timer.stop();
            callback.onStop(sTask);
            return;
        }

        Query<StopStatus> taskQuery = loader.repo.getStopStatusQuery();
        taskQuery.setParameter(0, sTask.getRecordId());
        StopStatus cPoint = taskQuery.unique();

        // Only a missing status record or a size value of 0 or 4 is accepted. Any other value
        // throws, which leaves the timer running and skips both callbacks.
        if (cPoint != null && cPoint.getSizeBytes() != 0 && cPoint.getSizeBytes() != 4) {
            throw new IllegalStateException(String.format("Unexpected working status %d for Stop %d/%s detected.", cPoint.getSizeBytes(), sTask.getRecordId(), sTask.getCode()));
        }

        // The container status, keyed by the stop's timestamp value, must exist before the stop is
        // moved or attached.
        loader.getOrCreateContainerStatus(sTask.getTimestamp());

        Map<StopStatus, List<OrderStatus>> stopCollection = new HashMap<>();

        // A value of 4 moves the stop using its existing status record; no record or 0 attaches it
        // instead.
        if (cPoint != null && cPoint.getSizeBytes() == 4) {
            loader.moveToStop(label, sTask, cPoint, stopCollection);
        } else {
            loader.attachToStop(label, sTask, stopCollection);
        }

        // The session is ensured after the map is filled and before the result is reported.
        SessionUtils.ensureSession();
        timer.stop();
        callback.onResult(stopCollection);
    }
}

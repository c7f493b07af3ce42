/*
 * Chooses which candidate stop an order attaches to by comparing the containers loaded for their
 * timestamp values. A container named "DUMMY_ROUTE_CONTAINER" matches anything. If the order's
 * container is the dummy one, the first candidate wins. With a single candidate in the dummy
 * container, that candidate is moved into the order's container and saved through the StopDao
 * before it is returned. Otherwise a candidate is taken only when its container id matches, and
 * the result is null when nothing matches.
 */
package app.core;

import java.util.List;

import kam.android.lima.daos.ContainerDao;
import kam.android.lima.daos.StopDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopAttacher {
    private static final Logger logger = LoggerFactory.getLogger(StopAttacher.class.getName());
    private final StopDao stopDao;

    public StopAttacher() {
        this.stopDao = DaoManager.INSTANCE.getDaoSession().getStopDao();
    }

    public StopEntity resolveAttachTarget(StopEntity order, List<StopEntity> candidates) {
        ContainerDao containerDao = DaoManager.INSTANCE.getDaoSession().getContainerDao();

        // An empty candidate list returns null before any container is loaded.
        if (candidates.size() == 0) {
            return null;
        }

        StopEntity result = null;

        // The container is found by the order's timestamp value. If no container is stored for it,
        // the getName calls below throw a NullPointerException.
        ReportFile cTarget = containerDao.load(order.getTimestamp());

        if (candidates.size() == 1) {
            if (cTarget.getName().equals("DUMMY_ROUTE_CONTAINER")) {
                result = candidates.get(0);
            } else {
                StopEntity sTask = candidates.get(0);

                ReportFile tmpC = containerDao.load(sTask.getTimestamp());

                if (tmpC.getName().equals("DUMMY_ROUTE_CONTAINER")) {
                    result = candidates.get(0);
                    logger.debug("Attach Stop in process {}/{} from Container {}/{} to Container {}/{}.", sTask.getRecordId(), sTask.getCode(), tmpC.getId(), tmpC.getName(), cTarget.getId(), cTarget.getName());
                    // The stop's timestamp value is rewritten to the order's container id and
                    // saved immediately, so the move lasts even if the caller discards the result.
                    sTask.setTimestamp(cTarget.getId());
                    stopDao.update(sTask);
                } else if (cTarget.getId().equals(tmpC.getId())) {
                    result = candidates.get(0);
                }
            }
        } else {
            if (!cTarget.getName().equals("DUMMY_ROUTE_CONTAINER")) {
                for (StopEntity sTask : candidates) {
                    ReportFile tmpC = containerDao.load(sTask.getTimestamp());

                    // With several candidates and a real order container, the first candidate
                    // whose container id equals the order's timestamp value is chosen; if none
                    // matches, null is returned.
                    if (order.getTimestamp() == tmpC.getId()) {
                        result = sTask;
                        break;
                    }
                }
            } else {
                // When the order sits in the dummy container, the first candidate is taken without
                // loading any candidate container.
                result = candidates.get(0);
            }
        }

        return result;
    }
}

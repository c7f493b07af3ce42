package app.core;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Picks the stop in process that a stop's orders join (the domain form of StopAttacher): the
 * candidates are the open stops with the same code. With one candidate it is taken when the stop
 * sits in the dummy route container, when the candidate does (the candidate then moves into the
 * stop's container) or when both share a container. With several, the first in the stop's
 * container wins, or the first at all when the stop sits in the dummy container. Null when none
 * fits.
 */
public class StopContainerAttacher {
    private static final Logger log = LoggerFactory.getLogger(StopContainerAttacher.class);
    private static final String DUMMY_ROUTE_CONTAINER = "DUMMY_ROUTE_CONTAINER";
    private final DataStore2 store = StoreHolder2.Instance.getStore();

    public Stop findAttachTarget(Stop stop, List<Stop> candidates) {
        if (candidates.isEmpty()) {
            return null;
        }
        DataStore2.TaskStore containers = store.getTaskStore();
        DeviceInfo3 target = containers.findContainer(stop.getContainerId().longValue());
        if (candidates.size() == 1) {
            Stop candidate = candidates.get(0);
            if (DUMMY_ROUTE_CONTAINER.equals(target.getName())) {
                return candidate;
            }
            DeviceInfo3 current = containers.findContainer(candidate.getContainerId().longValue());
            if (DUMMY_ROUTE_CONTAINER.equals(current.getName())) {
                log.debug("Attach Stop in process {}/{} from Container {}/{} to Container {}/{}.", candidate.getId(),
                        candidate.getCode(), current.getId(), current.getName(), target.getId(), target.getName());
                candidate.setContainerId(stop.getContainerId());
                store.getListStore().saveStop(candidate);
                return candidate;
            }
            return current.getId().equals(target.getId()) ? candidate : null;
        }
        if (DUMMY_ROUTE_CONTAINER.equals(target.getName())) {
            return candidates.get(0);
        }
        for (Stop candidate : candidates) {
            if (stop.getContainerId().equals(candidate.getContainerId())) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * OrderCancellationService's name: the stop in process that a stop split off by an order
     * cancellation belongs with is found as for attaching.
     */
    public Stop findDetachTarget(Stop stop, List<Stop> candidates) {
        return findAttachTarget(stop, candidates);
    }

    /**
     * Puts the split-off stop into the container of the stop in process it was detached from; the
     * caller recalculates and saves it.
     */
    public void detachStop(Stop target, Stop stop) {
        log.debug("Detach Stop {}/{} into Container {} of Stop in process {}/{}.", stop.getId(), stop.getCode(),
                target.getContainerId(), target.getId(), target.getCode());
        stop.setContainerId(target.getContainerId());
    }
}

/*
 * Handles one parsed closure response line. Field 2 is the container key, looked up with type 0,
 * and the container's updatedAt value locates its journey. Field 3 equal to "0" means accept, and
 * field 4 is the reason text. A ClosureResponseTask is run through the store's execute, and then a
 * ContainerDescription built from the task's collected results is posted on the default EventBus.
 * The DAO fields are package-visible so that the task can reach them through its parent reference.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClosureResponseHandler {

    private static final Logger log = LoggerFactory.getLogger(ClosureResponseHandler.class);

    private final DataStore2 storage = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containerDao = storage.getTaskStore();

    final DataStore2.ListStore positionDao = storage.getListStore();

    final DataStore2.ChainTable packageDao = storage.getChainTable();

    public void importClosureResponse(ParsedLine t) {
        log.info("Start importing response for closure request {}.", t.toString());
        String containerKey = t.getField(2);
        DeviceInfo3 container = containerDao.findByCodeAndType(containerKey, 0);
        if (container == null) {
            log.warn("Container does not exist anymore.");
            // With no matching container, nothing is written and no event is posted.
            return;
        }

        Journey journey = containerDao.findLocation(container.getUpdatedAt());
        // Only the exact text "0" counts as acceptance; any other value, including empty text, is
        // a rejection.
        boolean accept = t.getField(3).equals("0");
        String responseReason = t.getField(4);

        // The task appends one result per updated package to this list, and onAccepted reads it
        // afterwards.
        List<RuleResult2> outputs = new ArrayList<>();
        StoreHolder2.Instance.getStore().execute(
                new ClosureResponseTask(this, journey, accept, responseReason, outputs, container));
        EventBus.getDefault().post(onAccepted(container, outputs));
    }

    /**
     * Called for accepted and rejected responses alike. It copies the container's route id, stop
     * count, name and type into the builder, and OrderMapper turns the collected results into the
     * stop map.
     */
    private ContainerDescription onAccepted(DeviceInfo3 container, List<RuleResult2> outputs) {
        return new ContainerDescription().setContainer(new StopCollectionBuilder()
                .setRouteId(container.getUpdatedAt())
                .setNumStops(container.getPageSize())
                .setName(container.getQuery())
                .setType(container.getVersion())
                .setStops(OrderMapper.toOrderMap(outputs)));
    }
}

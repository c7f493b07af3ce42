package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Imports new Orders and attaches them to Stops.
 *
 */
public class OrderImporter2 implements OrderProvider {
    static final Logger logger = LoggerFactory.getLogger(OrderImporter2.class.getName());

    private final DataStore2 database = StoreHolder2.Instance.getStore();
    /* package */ final DataStore2.TaskStore containerDao = database.getTaskStore();
    /* package */ final DataStore2.ListStore stopDao = database.getListStore();
    /* package */ final DataStore2.ChainTable orderDao = database.getChainTable();
    /* package */ final DataStore2.LoadCounter attachmentDao = database.getLoadCounter();

    /**
     * Processes new Order message.
     * Either attach it to existing Stop or create a new one.
     * @param message The order to attach
     * @return Order data
     */
    @Override
    public RuleResult2 createOrder(OrderSession message) {
        // A message whose header carries no stop id is rejected before any database work starts.
        if (StringUtils.isEmpty(message.getOrder().getHeader())) {
            throw new RuleException("CadisStopId not set in message.");
        }

        final String orderId = message.getOrder().getOrderNumber();
        try {
            // The whole import runs inside database.execute. Any exception from it, including a
            // RuleException thrown by the task, is wrapped again with the order number.
            return (RuleResult2) database.execute(new ImportAttachTask(this, message, orderId));
        } catch (Exception ex) {
            throw new RuleException(String.format("Failed to import new Order %s.", orderId), ex);
        }
    }

    /**
     * Sets Order and related Stop data to confirmed state.
     * @param order The order to confirm
     */
    /* package */ void confirmChanges(MediaItem order) {
        logger.info("Changes for Order {}/{} confirmed.", order.getSortIndex(), order.getOrderNumber());
        // Sync state 0 is written to the order before its stops are updated.
        order.setSyncState(0);
        orderDao.saveOrder(order);
        updateStops(stopDao.findStops(order.getStopKey()));
    }


    /**
     * Stops with status 5 are deleted; all others are reset to sync state 0, have their status
     * recalculated and are written again. After each stop, its container is looked up and deleted
     * if its status is 5.
     */
    private void updateStops(Stop... stops) {
        for(Stop stop : stops) {
            if(stop.getStatus() == 5) {
                stopDao.refreshStop(stop.getId().longValue());
            }
            else {
                stop.setSyncState(0);
                new OrderStatusUpdater().updateStatus(stop);
                stopDao.saveStop(stop);
            }
            DeviceInfo3 container = containerDao.findContainer(stop.getContainerId());
            if(container.getStatus() == 5) {
                containerDao.deleteContainer(container.getRecordId().longValue());
            }
        }
    }
}

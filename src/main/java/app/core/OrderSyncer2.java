/*
 * Syncs an order session by submitting an OrderAttachTask2 to the data store and returning its
 * result. The package-visible DAO fields and the retry flag serve the task through its reference
 * to this syncer.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderSyncer2 implements OrderSyncHandler {

    final static Logger log = LoggerFactory.getLogger(OrderSyncer2.class);

    private final DataStore2 storage = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containerDao = storage.getTaskStore();

    final DataStore2.ListStore positionDao = storage.getListStore();

    private DataStore2.ItemStore orderDao = storage.getItemStore();

    final DataStore2.ChainTable packageDao = storage.getChainTable();

    final DataStore2.LoadCounter stockDao = storage.getLoadCounter();

    private final boolean allowRetry;

    public OrderSyncer2(boolean allowRetry) {
        this.allowRetry = allowRetry;
    }

    @Override
    public RuleResult2 handle(OrderSession item) {
        String path = item.getOrder().getPath();
        try {
            // Any exception from the submitted task or from submit itself is rethrown as a
            // RuleException that names the order path.
            return storage.submit(new OrderAttachTask2(this, item, path));
        } catch (Exception ex) {
            throw new RuleException(String.format("Failed to sync Order %s.", path), ex);
        }
    }
}

/*
 * Supplies the order provider for a cancellation. The constructor binds the shared store's item,
 * list and chain tables and keeps the cancelled order. createOrder builds a fresh stop from the
 * session and submits an AttachOrderTask that does all the work. Any exception from submit is
 * rethrown as a RuleException naming the cancelled order's row id and path.
 */
package app.core;

import app.core.DataStore2.ChainTable;
import app.core.DataStore2.ItemStore;
import app.core.DataStore2.ListStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CancelOrderProcessor implements OrderProvider {

    static final Logger log = LoggerFactory.getLogger(CancelOrderProcessor.class.getSimpleName());

    final DataStore2 dataSource;
    final ItemStore orderLookup;
    final MediaItem cancelledOrder;
    final ListStore orderTable;
    final ChainTable stopTable;

    public CancelOrderProcessor(MediaItem canceledOrder){
        this.dataSource = StoreHolder2.Instance.getStore();
        this.orderLookup = dataSource.getItemStore();
        this.orderTable = dataSource.getListStore();
        this.stopTable = dataSource.getChainTable();
        this.cancelledOrder = canceledOrder;
    }

    @Override
    public RuleResult2 createOrder(OrderSession state){
        // This stop is only saved by the task if no attachable stop is found for the order.
        Stop system = OrderStops.newStopFromOrder(state, 1);
        try {
            return dataSource.submit(new AttachOrderTask(this, state, system));
        }catch (Exception e){
            throw new RuleException(String.format("Failed to import cancellation for Order %s/%s.", cancelledOrder.getRowId(),
                                                                                                     cancelledOrder.getPath()), e);
        }
    }

}

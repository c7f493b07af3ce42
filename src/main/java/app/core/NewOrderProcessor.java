/*
 * Supplies the order provider for new orders. createOrder requires the order's mime-type key,
 * builds a stop from the session and submits an OrderAttachTask with this processor, the session,
 * the stop, the order record and its path. A submit failure becomes a RuleException naming that
 * path. prepareStop and initNewStop adjust an existing attachable stop or set up the new one, and
 * derivePriority maps an order's retries and extra code to a priority.
 */
package app.core;

import app.core.DataStore2.ListStore;
import app.core.DataStore2.TaskStore;

import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewOrderProcessor implements OrderProvider {

    static final Logger log = LoggerFactory.getLogger(NewOrderProcessor.class.getSimpleName());
    private final DataStore2 dataSource;
    final TaskStore containerTable;
    final ListStore orderTable;

    public NewOrderProcessor(){
        dataSource = StoreHolder2.Instance.getStore();
        containerTable = dataSource.getTaskStore();
        orderTable = dataSource.getListStore();
    }

    // type 2 orders without an extra code, or with code "400", get priority 2
    static int derivePriority(MediaItem order){
        int priority = 1;

        // Examples: retries 2 with a null extra gives 2, retries 2 with extra "401" gives 1, and
        // retries 1 gives 1 whatever the extra is.
        switch (order.getRetries()) {

            case 2:{
                String g = order.getExtra();
                if (TextUtils.isEmpty(g) || g.equals("400")){
                    priority = 2;
                }
            } break;

            default:{
                priority = 1;
            }
        }
        return priority;
    }

    @Override
    public RuleResult2 createOrder(OrderSession state){
        String orderId = state.getOrder().getMimeType();
        MediaItem newOrderRecord = state.getOrder();
        // A null or empty key is rejected before a stop is built or anything is submitted;
        // OrderMessageImporter fills it from field 6, or from the order path when field 6 is
        // empty.
        if (TextUtils.isEmpty(orderId)){
            throw new RuleException("CadisStopId not set in message.");
        }

        Stop system = OrderStops.newStopFromOrder(state, 1);
        String cadisId = state.getOrder().getPath();

        try {
            return dataSource.submit(new OrderAttachTask(this, state, system, newOrderRecord, cadisId));
        }catch (Exception e){
            throw new RuleException(String.format("Failed to import new Order %s.", cadisId), e);
        }
    }

    /**
     * Returns null when no attachable stop matches the key. An attachable stop is switched to
     * status 1 and loses its attachable flag; any other stop is forced to status 3 unless it is
     * already 1. The stop is not saved here.
     */
    final Stop prepareStop(OrderSession state){
        MediaItem order = state.getOrder();
        String orderKey = order.getMimeType();
        StopFinder finder = new StopFinder();
        Stop system = finder.findAttachableStop(state, orderKey);
        if (system != null){
            if (system.isAttachable()){
                system.setStatus(1);
                system.setAttachable(false);
            }else{
                if (system.getStatus() != 1){
                    system.setStatus(3);
                }
            }
        }
        return system;
    }

    /**
     * Fills the given stop in place and returns the same instance. It sets the container id from
     * the pickup info's updatedAt and status 1, and sets the schedule only when the order's
     * bitrate was parsed.
     */
    final Stop initNewStop(OrderSession state, Stop stop){
        DeviceInfo3 route = state.getPickupInfo();
        MediaItem order = state.getOrder();
        String orderKey = order.getMimeType();
        log.debug("No attachable Stop found for {}, create new Stop.", orderKey);
        stop.setContainerId(route.getUpdatedAt());
        stop.setStatus(1);
        if (order.getBitrate() != null){
            stop.setSchedule(order.getBitrate());
            log.debug("Planned schedule for Stop {}/{} on position {}.", stop.getStopId(), stop.getStopNumber(),
                                                                                           stop.getPosition());
        }
        return stop;
    }
}

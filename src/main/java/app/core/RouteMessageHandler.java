/*
 * Routes parsed route and order messages into imports. An RK group takes its container from its
 * first line, then sends each child ZAUF or AAUF group to order import as type 1 or 2 and each
 * delete line to cancellation. Top-level ZAUF, AAUF and delete messages are handled alone. Order
 * import runs the importer into the session and picks NewOrderProcessor or OrderUpdateImporter by
 * whether the order path is already stored, unless a provider was passed. After every dispatch the
 * callback, when present, receives the sink parameter.
 */
package app.core;

import android.text.TextUtils;
import app.core.DataStore2.ItemStore;
import app.core.DataStore2.ListStore;
import app.core.DataStore2.TaskStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RouteMessageHandler implements MessageDispatcher {

    private final DataStore2 dataSource;
    private final OrderTypeHandler importer;
    private static final Logger log = LoggerFactory.getLogger(RouteMessageHandler.class);
    private final ListStore orderTable;
    private final ItemStore orderLookup;
    private final TaskStore containerTable;

    public RouteMessageHandler(OrderTypeHandler importer){
        dataSource = StoreHolder2.Instance.getStore();
        orderTable = dataSource.getListStore();
        orderLookup = dataSource.getItemStore();
        containerTable = dataSource.getTaskStore();
        this.importer = importer;
    }

    @Override
    public void dispatch(ParsedNode node, OrderSession state, OrderCallback delegate, OrderProvider process, ListSink orderTable){
        switch (node.getId()) {

            case "RK":{
                PerformanceTimer routeImport = new PerformanceTimer(RouteMessageHandler.class, "setRoute");
                routeImport.start();
                ParsedGroup msg = (ParsedGroup)node;
                // The first element must be a line, and its field 1 names the container; the loop
                // below starts at index 0, so that element is also matched against the child ids.
                ParsedLine orderContainer = (ParsedLine)msg.getElement(0);
                importContainerFrom(orderContainer, state);
                for (int index=0; index<msg.size(); index++){
                    ParsedNode child = msg.getElement(index);
                    switch (child.getId()) {
                        case "ZAUF": {
                            importOrderMessage(delegate, 1, process, (ParsedGroup) child, state);
                        }
                        break;
                        case "ZAUFDEL": {
                            ParsedLine msgToCancel = (ParsedLine)child;
                            cancelOrder(msgToCancel, state, delegate);
                            break;
                        }
                        case "AAUF":
                            importOrderMessage(delegate, 2, process, (ParsedGroup) child, state);
                            break;
                        case "AAUFDEL": {
                            ParsedLine msgToCancel = (ParsedLine)child;
                            cancelOrder(msgToCancel, state, delegate);
                            break;
                        }
                        case "/RK":{
                            routeImport.stop();
                            state = null;
                            break;
                        }
                    }
                }
            } break;

            case "ZAUF":{
                handleRouteOrder(node, state, delegate, process);
            } break;

            case "AAUF":{
                handleAlternateOrder(node, state, delegate, process);
            } break;

            case "ZAUFDEL":
            case "AAUFDEL":{
                ParsedLine msgToCancel = (ParsedLine)node;
                cancelOrder(msgToCancel, state, delegate);
                break;
            }

            default: break;
        }
        if (delegate != null) {
            delegate.deliverResult(orderTable);
        }
    }

    public void handleRouteOrder(ParsedNode order, OrderSession state, OrderCallback delegate, OrderProvider provider){
        ParsedGroup chain = (ParsedGroup)order;
        ParsedLine line = (ParsedLine)chain.getElement(0);
        // For a top-level ZAUF the container code is field 4 of the group's first line.
        String orderId = line.getField(4);
        importContainer(orderId, state);
        importOrderMessage(delegate, 1, provider, chain, state);
    }

    public void handleAlternateOrder(ParsedNode order, OrderSession state, OrderCallback delegate, OrderProvider provider){
        // A null code makes importContainer use the dummy route container.
        importContainer(null, state);
        importOrderMessage(delegate, 2, provider, (ParsedGroup) order, state);
    }

    /**
     * A provider passed in is used for both new and existing orders; otherwise the choice depends
     * on whether a stored order has the same path. The session is reset only after a successful
     * delivery, and any exception is logged and swallowed.
     */
    private void importOrderMessage(OrderCallback delegate, int orderType, OrderProvider process, ParsedGroup chain, OrderSession state) {
        try {
                 importer.handleOrderType(orderType, chain, state);
                 MediaItem o = state.getOrder();
                 MediaItem existing = findOrder(o.getPath());

                if (existing == null){
                    if (process == null){
                        process = new NewOrderProcessor();
                    }
                    delegate.deliverOrder(process, state);
                }else{
                     if (process == null){
                          process = new OrderUpdateImporter(existing);
                     }
                     delegate.deliverOrder(process, state);
                }
                 state.reset();
        } catch (Exception e) {
             log.error("Failed to import order.", e);
        }
    }

    /**
     * The order is found by field 1, and a missing order only logs a warning. The session's order
     * is replaced by a copy with no row id and position 0. Its pickup info is the container of the
     * stop found by the stored order's timestamp, the same lookup AttachOrderTask uses for the
     * cancelled order.
     */
    private void cancelOrder(ParsedLine order, OrderSession state, OrderCallback delegate) {
        log.info("Start importing cancellation {}.", order);
        String cadisId = order.getField(1);
        MediaItem canceledOrder = findOrder(cadisId);
        if (canceledOrder == null) {
            log.warn("No order with cadisId {} found.", cadisId);
            return;
        }

        MediaItem cancelOrder = canceledOrder.copy();
        cancelOrder.setRowId(null);
        cancelOrder.setPosition(0);
        Stop st = orderTable.getStop(canceledOrder.getTimestamp());
        DeviceInfo3 container = containerTable.findContainer(st.getContainerId());
        delegate.deliverOrder(new CancelOrderProcessor(canceledOrder), state.setOrder(cancelOrder)
                .setPickupInfo(container));
    }

    private MediaItem findOrder(String cadisId) {
        return orderLookup.lookup(cadisId);
    }

    private void importContainerFrom(ParsedLine msg, OrderSession state) {
        importContainer(msg.getField(1), state);
    }

    private void importContainer(String orderId, OrderSession chain) {
        // An empty code falls back to the dummy route container.
        if (TextUtils.isEmpty(orderId)){
            orderId = "DUMMY_ROUTE_CONTAINER";
        }
        log.info("Start importing container {}.", orderId);
        DeviceInfo3 container = containerTable.findByCodeAndType(orderId, 1);
        // An unknown container is created but not saved here. It gets page size 1, the code as
        // query, version 0, the next order sequence as page (null for the dummy) and changed set
        // to false; a found container is used with changed set to true.
        if (container == null) {
            container = new DeviceInfo3();
            container.setPageSize(1);
            container.setQuery(orderId);

            Integer pos = orderId.equals("DUMMY_ROUTE_CONTAINER") ? null : orderLookup.getNextOrderSequence();

            container.setPage(pos);
            container.setVersion(0);
            chain.setPickupInfo(container)
                 .setChanged(false);
        } else {
            chain.setPickupInfo(container)
                 .setChanged(true);
        }
    }

}

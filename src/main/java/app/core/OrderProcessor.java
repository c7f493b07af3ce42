/*
 * Order side of barcode handling. processBarcode queues an OrderBarcodeTask, whose
 * OrderListCallback reports zero or one match directly and hands longer lists back to
 * resolveBarcode. resolveBarcode groups those orders by their reservation's getInfantCount,
 * prefers a lone order in group 1 and then a lone order in group 0, and otherwise reports every
 * id. processOrder separately queues an OrderProcessTask2 for one chosen id. Callbacks run on the
 * thread that executes the submitted tasks.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderProcessor {
    static final Logger logger = LoggerFactory.getLogger(OrderProcessor.class.getSimpleName());

    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    /**
     * Read by groupByStatus for reservations and by OrderProcessTask2 for the order and its
     * status.
     */
    final DataStore2.ChainTable orders = cache.getChainTable();

    /**
     * Used by OrderProcessTask2 to turn an order's timestamp into its Stop.
     */
    final DataStore2.ListStore containers = cache.getListStore();

    /**
     * Returns immediately; the outcome arrives later on the callback.
     */
    public void processBarcode(String barcode, BarcodeCallback callback) {
        Runnable task = new OrderBarcodeTask(this, barcode, callback);
        cache.submit(task);
    }

    /**
     * Reached from OrderListCallback only with two or more orders. Example: three orders whose
     * reservations give 1, 0, 0 report the lone group-1 order through onOrderFound. With 1, 1, 0
     * there are two group-1 orders, so onOrdersFound receives the ids of all three orders.
     */
    final void resolveBarcode(List<MediaItem> orders, String barcode, BarcodeCallback callback) {
        Map<Integer, List<MediaItem>> ordersByUrgency = groupByStatus(orders);
        List<MediaItem> inProcessOrders = ordersByUrgency.get(1);
        // A missing key and an empty list are treated alike; groupByStatus only creates a list
        // when adding to it, so in practice the key is simply absent.
        if ((inProcessOrders == null) || (inProcessOrders.size() == 0)) {
            logger.debug("Multiple orders found for barcode {}, none of them in process.", barcode);
            resolveProcessable(orders, barcode, callback, ordersByUrgency);
        } else if (inProcessOrders.size() == 1) {
            logger.debug("Exactly one order in process found for barcode {}.", barcode);
            long orderId = inProcessOrders.get(0).getRowId();
            callback.onOrderFound(orderId);
        } else {
            logger.debug("Multiple order in process found for barcode {}.", barcode);
            // The ids come from the full input list, not only from group 1.
            List<Long> orderIds = collectIds(orders);
            callback.onOrdersFound(orderIds);
        }
    }

    private void resolveProcessable(List<MediaItem> orders, String barcode, BarcodeCallback callback,
                                    Map<Integer, List<MediaItem>> ordersByUrgency) {
        // Consulted only when no order has getInfantCount 1. Orders whose value is neither 0 nor 1
        // are never chosen singly; they only appear in the id lists.
        List<MediaItem> possiblyOrders = ordersByUrgency.get(0);
        if ((possiblyOrders == null) || (possiblyOrders.size() == 0)) {
            logger.debug("Multiple orders found for barcode {}, none of them processable.", barcode);
            // Every branch that reports several ids passes the whole input list, so the caller
            // sees all matches.
            List<Long> orderIds = collectIds(orders);
            callback.onOrdersFound(orderIds);
        } else if (possiblyOrders.size() == 1) {
            logger.debug("Exactly one processable order found for barcode {}.", barcode);
            long orderId = possiblyOrders.get(0).getRowId();
            callback.onOrderFound(orderId);
        } else {
            logger.debug("Multiple processable orders found for barcode {}.", barcode);
            List<Long> orderIds = collectIds(orders);
            callback.onOrdersFound(orderIds);
        }
    }

    public void processOrder(long orderId, ProcessCallback callback) {
        // The order is looked up again by id inside the task.
        logger.debug("Processing order {}...", orderId);
        Runnable task = new OrderProcessTask2(this, orderId, callback);
        cache.submit(task);
    }

    // Groups the orders by their reservation state: 1 means in process, 0 processable.
    private Map<Integer, List<MediaItem>> groupByStatus(List<MediaItem> orders) {
        Map<Integer, List<MediaItem>> urgencies = new HashMap<>();
        for (MediaItem order : orders) {
            // One reservation lookup per order, so grouping n orders costs n store reads.
            Reservation reservation = this.orders.getOrderStatus(order.getRowId());
            int infantCount = reservation.getInfantCount();
            // Map keys are the raw getInfantCount values; each list keeps the input order of its
            // orders.
            List<MediaItem> orderList = urgencies.get(infantCount);
            if (orderList == null) {
                orderList = new ArrayList<>();
                urgencies.put(infantCount, orderList);
            }
            orderList.add(order);
        }
        return urgencies;
    }

    /**
     * Row ids in input order; an empty list yields an empty result.
     */
    private List<Long> collectIds(List<MediaItem> orders) {
        List<Long> orderIds = new ArrayList<>();
        for (MediaItem order : orders) {
            orderIds.add(order.getRowId());
        }
        return orderIds;
    }

    /**
     * One of these methods is called for each processBarcode request that completes without an
     * exception.
     */
    public interface BarcodeCallback {
        void onNoOrders();

        void onOrderFound(long orderId);

        void onOrdersFound(List<Long> orderIds);
    }

    /**
     * OrderProcessTask2 calls exactly one of these per run that completes without an exception.
     */
    public interface ProcessCallback {
        void onFailed();

        void onFound(OrderResult result);
    }

    /**
     * Result of processOrder. OrderProcessTask2 fills it through the package-private chained
     * setters, and callers read it through the public getters.
     */
    public static class OrderResult {
        private long orderId;

        private long accountId;

        private long shipmentId;

        private boolean processing;

        final OrderResult setOrderId(long orderId) {
            this.orderId = orderId;
            return this;
        }

        final OrderResult setAccountId(long accountId) {
            this.accountId = accountId;
            return this;
        }

        final OrderResult setShipmentId(long shipmentId) {
            this.shipmentId = shipmentId;
            return this;
        }

        final OrderResult setProcessing(boolean processing) {
            this.processing = processing;
            return this;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getShipmentId() {
            return shipmentId;
        }

        public boolean isProcessing() {
            return processing;
        }
    }
}

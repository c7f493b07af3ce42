/*
 * Callable that re-reads an order by stop id and order key. It accepts the order locally only if
 * the order's row id still equals the id the request expected.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.Callable;

class OrderReloadCall implements Callable {

    final RejectOrderRequest source;

    OrderReloadCall(RejectOrderRequest request) {
        this.source = request;
    }

    @Override
    public Object call() {
        return reloadOrder();
    }

    public OrderActionResult reloadOrder() {
        MediaItem cursor = source.controller.eventDao.findOrder(source.stopId.longValue(), source.orderKey);
        // A row id that no longer matches throws OrderChangedException, with a message naming the
        // expected id, the found id and the found path; nothing is accepted in that case.
        if (!cursor.getRowId().equals(source.orderId)) {
            throw new OrderChangedException(String.format(Locale.getDefault(), "Order %d changed to %d/%s, reload required.", source.orderId, cursor.getRowId(), cursor.getPath()));
        } else {
            OrderActionResult result = source.controller.acceptLocally(cursor, true);
            // The alternate order's status is exported only when acceptance produced one.
            if (result.getAltOrder() != null) {
                AppConfigProvider.Instance.getApiClient().exportClient().exportStatus(result.getAltOrder());
            }
            return result;
        }
    }
}

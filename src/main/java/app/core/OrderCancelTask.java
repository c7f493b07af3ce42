/*
 * Second stage of an order cancellation, submitted to the store by CancelRequestTask. It reads the
 * reservation's working status and has the service cancel either the first attempt or the stop. It
 * then fills a mode 1 outcome with the open stop ids and posts OrderCancelledEvent on the default
 * bus when the service found orders to revive.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.Locale;
import java.util.concurrent.Callable;

class OrderCancelTask implements Callable<OrderCancellationService.CancelOutcome> {
    final CancelRequestTask parent;
    final Reservation order;

    OrderCancelTask(CancelRequestTask parent, Reservation order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public OrderCancellationService.CancelOutcome call() {
        return executeCancel();
    }

    /**
     * Working status 1 cancels the first attempt and keeps the order. Status 2 cancels the stop
     * and clears the order. Any other value throws IllegalStateException. The event is posted only
     * when cancelByCode found an order.
     */
    public OrderCancellationService.CancelOutcome executeCancel() {
        boolean cancelStop;
        OrderCancellationService.CancelOutcome cancelOutcome = parent.service.new CancelOutcome();
        cancelOutcome.mode = 1;
        cancelOutcome.order = parent.order;
        switch (order.getInfantCount()) {
            case 1:
                cancelStop = parent.service.cancelFirstAttempt(parent.order, order);
                // The open stop ids for route 1 are read after the cancellation has run.
                cancelOutcome.stopIds = parent.service.stopDao.getStopIdsByRoute(1);
                break;
            case 2:
                cancelStop = parent.service.cancelStop(order);
                cancelOutcome.stopIds = parent.service.stopDao.getStopIdsByRoute(1);
                cancelOutcome.order = null;
                break;
            default:
                // The message names the status value together with the reservation's booking id
                // and locale.
                throw new IllegalStateException(String.format(Locale.getDefault(), "Unexpected workingstatus %d for Order %d/%s detected.", new Object[]{Integer.valueOf(order.getInfantCount()), order.getBookingId(), order.getLocale()}));
        }
        if (cancelStop) {
            EventBus.getDefault().post(new OrderCancelledEvent());
        }
        return cancelOutcome;
    }
}

/*
 * Base for order update strategies: each instance binds the shared store and its item, list and
 * chain stores once, then gives subclasses two steps. The first attaches the session's order to
 * the order's current stop; the second recalculates a stop. attachOrder ends with refreshStop, so
 * a stop is saved, flushed with the session, recalculated and saved again before its plan is
 * built.
 */
package app.core;

import org.slf4j.Logger;

/**
 * Store references are fetched once per handler instance from StoreHolder2.
 */
abstract class AbstractOrderHandler implements OrderUpdateStrategy {

    /**
     * Static but assigned by every constructor, so the logger of the most recently created handler
     * is the one all subclasses log through.
     */
    protected static Logger LOG;
    protected final DataStore2 repository;
    protected final DataStore2.ItemStore orderRepo;
    protected final DataStore2.ListStore stopRepo;
    protected final DataStore2.ChainTable orderStopRepo;

    protected AbstractOrderHandler(Logger logger) {
        repository = StoreHolder2.Instance.getStore();
        orderRepo = repository.getItemStore();
        stopRepo = repository.getListStore();
        orderStopRepo = repository.getChainTable();
        LOG = logger;
    }

    protected RuleResult2 attachOrder(OrderSession session,
                                                  MediaItem order, String type) {
        // Attach order to current Stop and return new Stop plan.
        Stop ps = stopRepo.getStop(order.getTimestamp());
        if (type != null) {
            ps.setName(type);
        }
        int state = order.getPosition();
        // Stop type 1 survives only when the order's position is nonzero. For example, position 0
        // on a type-1 stop, or any position on a type-2 stop, gives type 3.
        if (state == 0 || ps.getStopType() != 1) {
            ps.setStopType(3);
        }
        stopRepo.saveStop(ps);
        MediaItem current = session.getOrder();
        // Positions 1 and 2 resolve the session order with true; any other position resolves it
        // with false.
        if (state == 1 || state == 2) {
            current.setPosition(OrderStops.resolveStopType(current, true));
        } else {
            current.setPosition(OrderStops.resolveStopType(current, false));
        }
        session.setHeader(ps);
        session.flush();
        // Recalculates after the flush so the plan reflects the order just written; the refreshed
        // instance replaces ps.
        ps = refreshStop(ps, false);

        RuleResult2 plan = OrderStops.buildOrderPlan(session.getPickupInfo(), ps, current);
        LOG.info("Order {}/{} attached to Stop {}/{} updated.",
                current.getRowId(), current.getPath(), ps.getId(),
                ps.getStopCode());
        return plan;
    }

    /**
     * Recalculates the stop from its id through a new OrderStateUpdater and saves the result.
     * Callers must use the returned instance, not the one passed in.
     */
    protected Stop refreshStop(Stop stop, boolean lock) {
        // Calculate Stop.
        OrderStateUpdater calculator = new OrderStateUpdater();
        stop = calculator.updateById(stop.getId(), lock);
        stopRepo.saveStop(stop);
        return stop;
    }
}

/*
 * Builds an OrderBatch by subscribing to all stops in the session's order repository and handing
 * each stop to PlanSubscriber. PlanSubscriber adds that stop's route counts to the same batch,
 * which is returned once subscribe returns.
 */
package app.core;

import java.util.concurrent.Callable;

class PlanBuildCall implements Callable {
    final PlanLoadCall parent;
    final DataStore2 session;

    PlanBuildCall(PlanLoadCall parent, DataStore2 session) {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public Object call() {
        return buildPlan();
    }

    public OrderBatch buildPlan() {
        OrderBatch plan = new OrderBatch();
        RouteManager routeManager = new RouteManager(session);
        DataStore2.OrderRepository header = session.getOrderRepository();
        header.observeStops().subscribe(new PlanSubscriber(this, routeManager, plan));
        return plan;
    }
}

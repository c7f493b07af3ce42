/*
 * Runs PlanBuildCall inside the global store's execute and exports the statuses of any orders in
 * the resulting plan. It then posts a RetryPolicy event on the default EventBus, even when the
 * plan has no orders.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;

class PlanLoadCall implements Callable {
    final PlanLoader loader;

    PlanLoadCall(PlanLoader planLoader) {
        loader = planLoader;
    }

    @Override
    public Object call() {
        return loadPlan();
    }

    public OrderBatch loadPlan() {
        DataStore2 session = StoreHolder2.Instance.getStore();
        OrderBatch plan = session.execute(new PlanBuildCall(this, session));
        if (plan.getOrders().size() > 0) {
            AppConfigProvider.Instance.getApiClient().exportClient().exportStatuses(plan.getOrders());
        }
        EventBus.getDefault().post(new RetryPolicy());
        return plan;
    }
}

/*
 * Per-stop callback in PlanBuildCall that builds the route for each emitted stop. StatusConsumer
 * then adds the result's counts to the shared plan held here.
 */
package app.core;

import app.core.Action1;

class PlanSubscriber implements Action1 {
    final PlanBuildCall parent;
    final RouteManager manager;
    final OrderBatch plan;

    PlanSubscriber(PlanBuildCall parent, RouteManager manager, OrderBatch plan) {
        this.parent = parent;
        this.manager = manager;
        this.plan = plan;
    }

    @Override
    public void call(Object value) {
        fetchRoute((Stop) value);
    }

    public void fetchRoute(Stop stop) {
        manager.buildRoute(stop).subscribe(new StatusConsumer(this));
    }
}

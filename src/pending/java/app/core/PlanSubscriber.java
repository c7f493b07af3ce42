package app.core;

import app.core.aWx;

class PlanSubscriber implements aWx {
    final PlanBuildCall parent;
    final RouteManager manager;
    final OrderBatch plan;

    PlanSubscriber(PlanBuildCall parent, RouteManager manager, OrderBatch plan) {
        this.parent = parent;
        this.manager = manager;
        this.plan = plan;
    }

    @Override
    public void c(Object value) {
        fetchRoute((Stop) value);
    }

    /**
     * Each stop gets its own route build, and StatusConsumer adds its result to the shared plan.
     */
    public void fetchRoute(Stop stop) {
        manager.buildRoute(stop).b(new StatusConsumer(this));
    }
}

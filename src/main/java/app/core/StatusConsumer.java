/*
 * Adds a result's count to the plan total, plus 1 for an error result; for example, an error
 * result with count 3 adds 4.
 */
package app.core;

import app.core.Action1;

class StatusConsumer implements Action1<OrderResult> {
    final PlanSubscriber parent;

    StatusConsumer(PlanSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void call(OrderResult build) {
        if (build.isErrorStatus()) {
            parent.plan.addToTotal(1);
        }
        parent.plan.addToTotal(build.getCount());
    }
}

/*
 * Exposes plan loading as a Single. PlanLoadCall, invoked through SingleFromCallable when the
 * Single is subscribed, does the work.
 */
package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlanLoader {
    private static final Logger LOG = LoggerFactory.getLogger(PlanLoader.class);

    public Single<OrderBatch> observePlan() {
        PlanLoadCall call = new PlanLoadCall(this);
        return Single.create(new SingleFromCallable(call));
    }
}

package app.core;

import app.core.aVV;
import app.core.aWa;

public interface PlanService {
    aVV<PlanResult> fetchResult();

    aVV<RouteInfo> fetchInfo();

    /**
     * reset is typed Void, so it carries no usable value.
     */
    aWa<Void> reset();
}

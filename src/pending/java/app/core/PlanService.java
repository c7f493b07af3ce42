package app.core;

import app.core.Observable;
import app.core.aWa;

public interface PlanService {
    Observable<PlanResult> fetchResult();

    Observable<RouteInfo> fetchInfo();

    /**
     * reset is typed Void, so it carries no usable value.
     */
    aWa<Void> reset();
}

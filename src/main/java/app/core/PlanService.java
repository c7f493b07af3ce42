/*
 * Contract for streams of plan results and route info, plus a reset Single.
 */
package app.core;

import app.core.Observable;
import app.core.Single;

public interface PlanService {
    Observable<PlanResult> fetchResult();

    Observable<RouteInfo> fetchInfo();

    Single<Void> reset();
}

/*
 * Supplies stored bodies as an Observable of aggregates, one per body.
 */
package app.core;

import app.core.Observable;

public interface SwapBodyLoader {
    Observable<SwapBodyAggregate> load();
}

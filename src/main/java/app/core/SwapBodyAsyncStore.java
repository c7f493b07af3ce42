/*
 * Save and delete operations for bodies and damages, each returned as an Observable of Void.
 */
package app.core;

import app.core.Observable;

public interface SwapBodyAsyncStore {
    Observable<Void> saveBody(SwapBodyAggregate body);

    Observable<Void> saveDamage(SwapBodyDamage damage);

    Observable<Void> deleteBody(long id);
}

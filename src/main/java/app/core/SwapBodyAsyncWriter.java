/*
 * SwapBodyAsyncStore's operations plus exists, a direct check for a stored body by code.
 */
package app.core;

import app.core.Observable;

public interface SwapBodyAsyncWriter {
    Observable<Void> saveBody(SwapBodyAggregate body);

    Observable<Void> saveDamage(SwapBodyDamage damage);

    boolean exists(String code);

    Observable<Void> deleteBody(long id);
}

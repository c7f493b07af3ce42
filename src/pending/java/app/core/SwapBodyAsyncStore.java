package app.core;

import app.core.aVV;

/**
 * Asynchronous swap body writes. Each call returns an aVV that carries no value.
 */
public interface SwapBodyAsyncStore {
    aVV<Void> saveBody(SwapBodyAggregate body);

    aVV<Void> saveDamage(SwapBodyDamage damage);

    aVV<Void> deleteBody(long id);
}

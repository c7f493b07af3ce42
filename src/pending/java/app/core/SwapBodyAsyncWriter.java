package app.core;

import app.core.aVV;

/**
 * Same writes as SwapBodyAsyncStore, plus an exists check by code that returns directly.
 */
public interface SwapBodyAsyncWriter {
    aVV<Void> saveBody(SwapBodyAggregate body);

    aVV<Void> saveDamage(SwapBodyDamage damage);

    boolean exists(String code);

    aVV<Void> deleteBody(long id);
}

package app.core;

import app.core.aWa;

/**
 * Single-method supplier of an aWa typed on Void, so it can be given as a lambda.
 */
public interface VoidTaskSupplier {
    aWa<Void> createTask();
}

/*
 * Source of a Single<Void> task, obtained through createTask.
 */
package app.core;

import app.core.Single;

public interface VoidTaskSupplier {
    Single<Void> createTask();
}

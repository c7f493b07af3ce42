/*
 * Loads a status header as a stream of TaskHeader2 values.
 */
package app.core;

public interface StatusSource {
    Observable<TaskHeader2> loadStatus();
}

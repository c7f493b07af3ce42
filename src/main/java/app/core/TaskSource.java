/*
 * Loads the task for a damage type code and index as a stream.
 */
package app.core;

interface TaskSource {

    Observable<Task2> loadTask(Integer typeCode, Integer index);
}

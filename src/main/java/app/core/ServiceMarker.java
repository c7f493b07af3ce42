/*
 * Empty marker interface; implementing it adds no methods and no behaviour.
 */
package app.core;

public interface ServiceMarker {
}

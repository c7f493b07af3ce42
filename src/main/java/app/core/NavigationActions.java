/*
 * Marker interface that extends ServiceMarker and adds no methods.
 */
package app.core;

public interface NavigationActions extends ServiceMarker {
}

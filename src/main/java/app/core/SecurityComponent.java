/*
 * Plugin contract that exposes the shared SecurityErrorHandler to other components.
 */
package app.core;

public interface SecurityComponent extends ServiceMarker {
    SecurityErrorHandler getErrorHandler();
}

/*
 * Receives the primary and secondary actions raised by a route item.
 */
package app.core;

public interface RouteItemListener<T extends RouteItem> {
    void onPrimaryAction(T route);

    void onSecondaryAction(T route);
}

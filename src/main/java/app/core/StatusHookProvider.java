package app.core;

/**
 * What the stop assignment and the order status factory take from the services: the listener that
 * may adjust each order and package status before it is saved (ServiceApi provides it).
 */
public interface StatusHookProvider {

    WorkStatusListener getListener();
}

/*
 * Contract for the handlers UpdateTask chooses between to apply one order update.
 */
package app.core;

public interface OrderUpdateStrategy {
    RuleResult2 handle(OrderSession request, MediaItem order,
                      boolean stopIdChanged, Stop stop);
}

/*
 * Contract for applying an order change within a session, returning a RuleResult2.
 */
package app.core;

public interface OrderChangeHandler
{
   RuleResult2 processChange(OrderSession session, MediaItem item);
}

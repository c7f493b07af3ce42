/*
 * One sync strategy that turns an order session into a rule result.
 */
package app.core;

public interface OrderSyncHandler
{
	RuleResult2 handle(OrderSession session);
}

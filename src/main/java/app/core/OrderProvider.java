/*
 * Creates one rule result from an order session.
 */
package app.core;

public interface OrderProvider {

    RuleResult2 createOrder(OrderSession session);

}

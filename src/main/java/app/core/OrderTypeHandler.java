package app.core;

/**
 * Handles received order telegrams by order type.
 */
public interface OrderTypeHandler {

    /**
     * Handles an order object
     *
     * @param node   Order-Node (as ParsedGroup or ParsedLine)
     * @param result Session where all received order information should be collected.
     */
    void handleOrder(ParsedNode node, OrderSession result);

    /**
     * Handles an order object
     *
     * @param orderType Order type code
     * @param node      Order-Node (as ParsedGroup or ParsedLine)
     * @param result    Session where all received order information should be collected.
     */
    void handleOrderType(int orderType, ParsedNode node, OrderSession result);
}

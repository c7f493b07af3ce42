/*
 * Unchecked exception that can carry a Stop, attached by a setter that returns this for chaining.
 */
package app.core;

public class OrderStateException extends RuntimeException {
    private Stop order;

    public OrderStateException(String message) {
        super(message);
    }

    public OrderStateException setOrder(Stop order) {
        this.order = order;
        return this;
    }
}

package app.core;

/**
 * Posted by OrderCancelTask once an order was cancelled.
 */
public class OrderCancelledEvent {
}

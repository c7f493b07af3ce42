/*
 * Serializable holder for an order id, a code and a quantity, with fluent setters that return
 * this.
 */
package app.core;

import java.io.Serializable;

public class LoadingRecord implements Serializable {

    /**
     * orderId has only a setter; default serialization still includes it with the other fields.
     */
    private Long orderId;
    private String code;
    private int quantity;

    public LoadingRecord setOrderId(final Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public LoadingRecord setCode(final String code) {
        this.code = code;
        return this;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public LoadingRecord setQuantity(final int quantity) {
        this.quantity = quantity;
        return this;
    }
}

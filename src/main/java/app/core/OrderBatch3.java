/*
 * Pairs a list of reservations with a token; the setters return this so BatchBuilder2 can chain
 * them.
 */
package app.core;

import java.util.List;

public class OrderBatch3 {

    private List<Reservation> orders;

    private String token;

    public List<Reservation> getOrders() {
        return orders;
    }

    public OrderBatch3 setOrders(List<Reservation> orders) {
        this.orders = orders;
        return this;
    }

    public OrderBatch3 setToken(String token) {
        this.token = token;
        return this;
    }
}

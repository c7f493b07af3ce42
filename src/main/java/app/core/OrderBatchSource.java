package app.core;

/**
 * Loads a batch of orders and updates fields of the orders.
 */
public interface OrderBatchSource {

    Single<OrderBatch3> fetchBatch();

    /**
     * Both values are written onto every order of this source.
     */
    void applyFields(String token, String keyword);
}

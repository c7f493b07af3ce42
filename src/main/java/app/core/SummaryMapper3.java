/*
 * Maps an order status record to a StockRecord for LoadingOperations.loadSummary.
 */
package app.core;

import app.core.Func1;

class SummaryMapper3 implements Func1 {

    final LoadingOperations operations;

    SummaryMapper3(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return toSummary((Reservation) value);
    }

    /**
     * The code is the order's country and the from id is its createdAt value.
     */
    public StockRecord toSummary(final Reservation order) {
        return new StockRecord().setCode(order.getCountry()).setFromId(order.getCreatedAt());
    }

}

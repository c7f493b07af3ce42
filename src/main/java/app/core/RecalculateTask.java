/*
 * Callable behind OrderStatusRecalculator.loadState: hands a SessionLoadTask to the store's submit
 * and returns the Flags it produces.
 */
package app.core;

import java.util.concurrent.Callable;

class RecalculateTask implements Callable {
    final OrderStatusRecalculator owner;

    RecalculateTask(OrderStatusRecalculator orderStatusRecalculator) {
        owner = orderStatusRecalculator;
    }

    public Flags runRecalculation()
    {
        return owner.store.submit(new SessionLoadTask(this));
    }
    @Override
    public Object call()
    {
        return runRecalculation();
    }
}

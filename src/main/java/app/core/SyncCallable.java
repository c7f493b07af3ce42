/*
 * Runs on the data store for OrderSyncer and picks the sync handler from the order's retries
 * value. A value of 0 uses OrderSyncer2, 1 and 2 use OrderSync, both get the syncer's strict flag,
 * and any other value fails with error code 2000.
 */
package app.core;

import java.util.concurrent.Callable;

class SyncCallable implements Callable<RuleResult2> {

    final OrderSyncer owner;
    final MediaItem order;
    final OrderSession message;

    SyncCallable(OrderSyncer owner, MediaItem order, OrderSession message) {
        this.owner = owner;
        this.order = order;
        this.message = message;
    }

    @Override
    public RuleResult2 call() {
        return dispatchByOrderType();
    }

    public RuleResult2 dispatchByOrderType() {
        OrderSyncHandler importer;
        switch (order.getRetries()) {
            case 0:
                importer = new OrderSyncer2(owner.strict);
                break;
            case 1:
            case 2:
                importer = new OrderSync(owner.strict);
                break;
            default:
                throw new ErrorCodeException(2000)
                        .withDetail("Unknown order type " + order.getRetries());
        }

        return importer.handle(message);
    }
}

/*
 * Answers handleBarcode with a Single that runs OrderSaveTask on subscription, recording the
 * barcode as a new invoice entry and emitting true.
 */
package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

public class OrderQuery2 extends ItemsRepository {
    public OrderQuery2(long itemId, Integer client, Integer repo) {
        super(itemId, client, repo);
    }

    @Override
    public Single<Boolean> handleBarcode(String barcode) {
        OrderSaveTask task = new OrderSaveTask(this, barcode);
        return Single.create(new SingleFromCallable(task));
    }
}

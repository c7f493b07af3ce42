package app.core;

import app.core.aWa;
import app.core.aYj;

public class OrderQuery2 extends ItemsRepository {
    public OrderQuery2(long itemId, Integer client, Integer repo) {
        super(itemId, client, repo);
    }

    @Override
    public aWa<Boolean> handleBarcode(String barcode) {
        // Each scanned barcode is handed to OrderSaveTask, which inserts an Invoice entry.
        OrderSaveTask task = new OrderSaveTask(this, barcode);
        return aWa.a(new aYj(task));
    }
}

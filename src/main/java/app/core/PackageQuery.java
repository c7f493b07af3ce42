/*
 * Answers handleBarcode with a Single that runs ExistsTask for the barcode on subscription and
 * emits the task's Boolean result.
 */
package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

public class PackageQuery extends PagedRepository {
    public PackageQuery(long itemId, Integer client, Integer repo) {
        super(itemId, client, repo);
    }

    @Override
    public Single<Boolean> handleBarcode(String barcode) {
        ExistsTask task = new ExistsTask(this, barcode);
        return Single.create(new SingleFromCallable(task));
    }
}

/*
 * Applies one Rating to each stop order whose id is in the held list, by wrapping a
 * BulkOperationTask in a Single built from a Callable.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public class BulkIdOperation implements BulkOperation {

    final List<Long> ids;

    public BulkIdOperation(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public Single<Void> execute(Rating request) {
        Callable<Void> taskExecutable = new BulkOperationTask(this, request);
        return Single.create(new SingleFromCallable<Void>(taskExecutable));
    }
}

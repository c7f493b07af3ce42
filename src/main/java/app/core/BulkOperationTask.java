/*
 * Callable body for BulkIdOperation. For each id held by the owner it looks up the stop order in
 * StopDataHolder and sets the request as its rating, in list order, then returns null. An empty
 * list does nothing.
 */
package app.core;

import java.util.concurrent.Callable;

class BulkOperationTask implements Callable {

    final BulkIdOperation owner;

    final Rating request;

    BulkOperationTask(BulkIdOperation sender, Rating request) {
        this.owner = sender;
        this.request = request;
    }


    @Override
    public Object call() {
        return runOperation();
    }

    public Void runOperation() {
        for (long id : owner.ids) {
            StopDataHolder.INSTANCE.findStopOrder(id).setRating(request);
        }
        return null;
    }
}

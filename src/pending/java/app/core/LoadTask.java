/*
 * Loads one OrderInfo2 for itemId by submitting RecordBuildTask through the repository's database
 * and returning its result; RecordBuildTask receives this task as its owner.
 */
package app.core;

import java.util.concurrent.Callable;

class LoadTask implements Callable {

    final RecordRepository2 service;
    final long itemId;

    LoadTask(RecordRepository2 service, long itemId) {
        this.service = service;
        this.itemId = itemId;
    }

    @Override
    public Object call() {
        return load();
    }

    public OrderInfo2 load() {
        return this.service.database.submit(new RecordBuildTask(this));
    }
}

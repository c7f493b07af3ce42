/*
 * Converts a sync cursor into a LoadingStatusItem field by field. Last-seen becomes the id, limit
 * the count and sequence the order status id. Retry count becomes into-the-truck, priority
 * out-of-the-truck, enabled the created-by-mobile flag and label the type.
 */
package app.core;

import app.core.Func1;

class RecordInfoMapper implements Func1<SyncCursor, LoadingStatusItem> {
    final RecordRepository repo;

    RecordInfoMapper(RecordRepository repo) {
        this.repo = repo;
    }

    @Override
    public LoadingStatusItem call(final SyncCursor pkg) {
        return toInfo(pkg);
    }


    public LoadingStatusItem toInfo(final SyncCursor pkg) {
        return new LoadingStatusItem().setId(pkg.getLastSeen())
                .setCount(pkg.getLimit())
                .setOrderStatusId(pkg.getSequence())
                .setIntoTheTruck(pkg.getRetryCount())
                .setOutOfTheTruck(pkg.getPriority())
                .setCreatedByMobile(pkg.isEnabled())
                .setType(pkg.getLabel());
    }
}

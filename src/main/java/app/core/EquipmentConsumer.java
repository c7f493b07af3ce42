/*
 * Receives each usage record that PrepareTask observes for a reservation and builds its cursor
 * through the loader. When a cursor is created, it runs the handler on the cursor's last-seen id.
 */
package app.core;

import app.core.Single;
import app.core.Action1;
import app.core.BlockingSingle;

class EquipmentConsumer implements Action1 {
    final PrepareTask task;
    final Reservation item;
    final AbstractPackageProcessor handler;

    EquipmentConsumer(PrepareTask task, Reservation item, AbstractPackageProcessor handler) {
        this.task = task;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public void call(Object value) {
        accept((UsageRecord) value);
    }

    public void accept(final UsageRecord record) {
        SyncCursor pkg = task.owner.loader.buildRecord(record, item);
        // A null cursor, meaning a status already exists or the deviation is missing or inactive,
        // skips handling.
        if (pkg != null) {
            Single task = handler.fetchAndHandle(pkg.getLastSeen());
            // waits until the handler has finished
            new BlockingSingle<>(task).value();
        }
    }
}

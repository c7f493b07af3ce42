/*
 * Commits the current loading session. It removes the header's stored state, then saves or deletes
 * each item entry and deletes each removed entry. Finally it saves every deviation payment under
 * the header's last-seen id through the reader. Deletes of entries happen only when a start time
 * is present to delete by.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;

class ClearTask2 implements Callable<Boolean> {
    final ClearDispatch parent;

    ClearTask2(ClearDispatch parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call() {
        // waits for the single current session
        Observable sessions = parent.owner.loadSession();
        BlockingObservable blocking = new BlockingObservable<>(sessions);
        Observable source = blocking.o;
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        final LoadingSession session = (LoadingSession) blocking.blockForSingle(Observable.create(new OnSubscribeLift(source.onSubscribe, single)));
        final SyncCursor header = session.getHeader();
        // A header with zero retry count, zero priority and enabled set has its equipment status
        // deleted by last-seen id; any other header is deleted as a cursor.
        if (header.getRetryCount() == 0 && header.getPriority() == 0 && header.isEnabled()) {
            parent.owner.writer.deleteEquipmentStatus(header.getLastSeen());
        } else {
            parent.owner.writer.deleteCursor(header);
        }
        for (ItemEntry deviation : session.getItems()) {
            // Entries with a positive level are saved; a level of zero or below means the entry is
            // deleted, but only when it has a start time.
            if (deviation.getLevel() > 0) {
                parent.owner.writer.saveActivity(deviation);
            } else {
                if (deviation.getStartTime() != null) {
                    parent.owner.writer.deleteActivity(deviation.getStartTime());
                }
            }
        }
        for (ItemEntry deviation : session.getRemovedItems()) {
            if (deviation.getStartTime() != null) {
                parent.owner.writer.deleteActivity(deviation.getStartTime());
            }
        }
        for (Map.Entry<Long, Payment> item : session.getDeviations(session.getHeader().getLastSeen()).entrySet()) {
            final Payment record = item.getValue();
            // A zero timestamp is filled from the header's sequence before saving, so no payment
            // is written with timestamp 0.
            if (record.getTimestamp() == 0) {
                record.setTimestamp(session.getHeader().getSequence());
            }
            parent.owner.reader.savePhoto(record);
        }
        return true;
    }
}

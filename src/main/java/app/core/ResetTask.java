/*
 * Blocks on the owner's session stream and reads the header config of the one session. When that
 * header's retry count and priority are both zero and it is enabled, deletes its equipment status
 * by last-seen id; always returns true.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;

class ResetTask implements Callable<Boolean> {
    final StartTask parent;

    ResetTask(StartTask parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call() {
        // waits for the single current session
        Observable sessions = parent.owner.loadSession();
        BlockingObservable blocking = new BlockingObservable<>(sessions);
        Observable source = blocking.o;
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        final SyncCursor header = ((LoadingSession) blocking.blockForSingle(Observable.create(new OnSubscribeLift(source.onSubscribe, single)))).getHeaderConfig();
        // Unlike ClearTask2, any other header is left in place rather than deleted as a cursor.
        if (header.getRetryCount() == 0 && header.getPriority() == 0 && header.isEnabled()) {
            parent.owner.writer.deleteEquipmentStatus(header.getLastSeen());
        }
        return true;
    }
}

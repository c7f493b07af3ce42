package app.core;

import java.util.concurrent.Callable;

import app.core.aVV;
import app.core.aXI;
import app.core.aXf;
import app.core.aZN;

class ResetTask implements Callable<Boolean> {
    final StartTask parent;

    ResetTask(StartTask parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call() {
        // waits for the single current session
        aVV sessions = parent.owner.loadSession();
        aZN blocking = new aZN<>(sessions);
        aVV source = blocking.d;
        aXI single = aXI.d.a;
        // Reads the header config, not the header that ClearTask2 uses.
        final SyncCursor header = ((LoadingSession) blocking.c(aVV.a(new aXf(source.d, single)))).getHeaderConfig();
        // Same delete rule as ClearTask2, but no cursor or activity is removed when the rule
        // fails.
        if (header.getRetryCount() == 0 && header.getPriority() == 0 && header.isEnabled()) {
            parent.owner.writer.deleteEquipmentStatus(header.getLastSeen());
        }
        return true;
    }
}

package app.core;

import de.greenrobot.event.EventBus;

import app.core.kN;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Posts the export timer event while holding a wake lock.
 */
class ExportLocationJob extends kN {
    private static final Logger log = LoggerFactory.getLogger(ExportLocationJob.class);

    @Override
    protected kN.c b(kN.b params) {
        log.info("Run job.");

        // The lock is handed to the event and released by AlarmEvent.run after the state machine
        // has processed the export timer event.
        TimedWakeLock timedWakeLock = new TimedWakeLockBuilder().setContext(f()).setTag(ExportLocationJob.class.getName()).build();
        timedWakeLock.acquire();

        EventBus.getDefault().postSticky(new AlarmEvent().setAction("wakeup_geo_export_timer").setJob(timedWakeLock));
        return kN.c.SUCCESS;
    }
}

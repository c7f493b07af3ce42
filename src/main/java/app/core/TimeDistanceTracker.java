/*
 * Starts and stops a TimeDistanceStateMachine as status changes arrive. Status 0 replaces any
 * running machine with a new one built from the exporter, location filter and config, and status 1
 * stops and drops it; other values are ignored. Subclasses can override the exporter, the config
 * and the logger class.
 */
package app.core;

import com.evernote.android.job.JobManager;
import android.content.Context;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeDistanceTracker implements ServiceMarker, StatusListener {
    protected final Logger log;
    protected final Context context;

    private TimeDistanceStateMachine tracker;

    public TimeDistanceTracker(Class clazz, Context context) {
        this.log = LoggerFactory.getLogger(clazz);
        this.context = context;

        // Registers the creator for the export and move-to-halt job tags, so the job manager can
        // build those jobs when they fire.
        JobManager.instance().addJobCreator(new TimeDistanceJobCreator());
    }

    @Override
    public void onStatusChanged(int status, boolean instantly) {
        switch (status) {
            case 0: {
                log.info("Starting time/distance tracker.");
                if (tracker != null) {
                    // Stopping the old machine first cancels its jobs and listeners, so two
                    // machines never react to the same locations.
                    tracker.stop();
                }
                tracker = new TimeDistanceStateMachine(this.context, createExporter(), getLocationFilter(), getConfig());
                tracker.start();
                break;
            }
            case 1: {
                log.info("Stopping time/distance tracker.");
                if (tracker != null) {
                    tracker.stop();
                    tracker = null;
                }
                break;
            }
        }
    }

    protected LocationExporter createExporter() {
        return new LocationExporter();
    }

    protected TimeDistanceConfig getConfig() {
        return ComponentHolder2.INSTANCE.getComponent().createSession();
    }

    private LocationFilter getLocationFilter() {
        return ComponentHolder2.INSTANCE.getComponent().createGeocoder();
    }
}

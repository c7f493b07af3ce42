/*
 * Measures the time between start and stop with SystemClock.elapsedRealtime and logs both ends at
 * trace level. It can also record an Android method trace. start must come before stop; otherwise
 * the duration is measured from 0.
 */
package app.core;

import android.os.Debug;
import android.os.SystemClock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformanceTimer {

    private static final Logger logger = LoggerFactory.getLogger(PerformanceTimer.class.getSimpleName());

    private final String className;
    private String label;
    private long startTime;
    private boolean tracing = false;

    public PerformanceTimer(final Class aClass, final String label) {
        className = aClass.getSimpleName();
        this.label = label;
    }

    public void start() {
        start(false);
    }

    public void start(final boolean withTracing) {
        tracing = withTracing;
        startTime = SystemClock.elapsedRealtime();
        if(tracing) {
            // Each trace file name combines the label and the start time, so repeated runs do not
            // share a name.
            Debug.startMethodTracing(label + "_" + startTime);
        }
        logger.trace("######## {} start {} at {} ########", className, label, startTime);
    }

    public void stop() {
        final long stopTime = SystemClock.elapsedRealtime();
        final long duration = stopTime - startTime;
        if(tracing) {
            Debug.stopMethodTracing();
        }
        // A garbage collection is requested on every stop. The duration has already been taken, so
        // the collection time is not counted.
        System.gc();
        logger.trace("######## {} stop {} at {}, completed in {} ms ########", className, label, stopTime, duration);
    }
}

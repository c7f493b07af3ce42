/*
 * Starts and stops a CommStatusWatcher on status callbacks: status 0 builds a new watcher with its
 * own ErrorNotifier and starts it, and status 1 stops it and drops the reference. Any other status
 * is ignored.
 */
package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommStatusRegistrar implements ServiceMarker, StatusListener {

    private static final Logger logger = LoggerFactory.getLogger(CommStatusRegistrar.class);
    private CommStatusWatcher watcher;
    private final Context context;

    public CommStatusRegistrar(Context context) {
        this.context = context;
    }

    @Override
    public void onStatusChanged(int status, boolean unusedInterval) {
        switch (status) {
            case 0:
                logger.debug("Starting service for communication status watcher registration.");
                watcher = new CommStatusWatcher(new ErrorNotifier(context));
                watcher.startWatching();
                break;
            // This case relies on a watcher created by an earlier 0, and clearing the field lets
            // the next 0 start a fresh one.
            case 1:
                logger.debug("Stopping service for communication status watcher registration.");
                watcher.stopWatching();
                watcher = null;
                break;
        }
    }
}

package app.core;

import android.util.Log;

import com.evernote.android.job.util.JobLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands the job library's log lines to the app's logging, under the library's tag.
 */
public class EnvironmentConfig implements JobLogger {

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        Logger log = LoggerFactory.getLogger(tag);
        if (priority >= Log.ERROR) {
            log.error(message, t);
        } else if (priority == Log.WARN) {
            log.warn(message, t);
        } else if (priority == Log.INFO) {
            log.info(message, t);
        } else {
            log.debug(message, t);
        }
    }
}

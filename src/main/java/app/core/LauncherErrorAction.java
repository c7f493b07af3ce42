package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Closes the launcher once the user has read why the first screen could not start.
 */
public class LauncherErrorAction implements ResultListener {
    private static final Logger log = LoggerFactory.getLogger(LauncherErrorAction.class);

    private final Activity activity;
    private final AndroidRuntimeException error;

    public LauncherErrorAction(Activity activity, AndroidRuntimeException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onResult(int result, Bundle extra) {
        log.error("The first screen could not start.", error);
        activity.finish();
    }
}

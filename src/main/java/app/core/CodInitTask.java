/*
 * Callable that LogoutTaskFactory.grant wraps: it deletes the stop directory tree and clears the
 * user-scheduled flag. It returns null, the only value a Void result can hold.
 */
package app.core;

import java.util.concurrent.Callable;

class CodInitTask implements Callable<Void> {
    final LogoutTaskFactory factory;

    CodInitTask(LogoutTaskFactory logoutTaskFactory) {
        factory = logoutTaskFactory;
    }

    @Override
    public Void call() {
        return initialize();
    }

    public Void initialize() {
        FileUtils.deleteRecursively(StorageDirectories.getStopDirectory());
        DataCapturePrefs.setScheduledByUser(false);
        return null;
    }
}

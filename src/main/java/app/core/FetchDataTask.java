/*
 * Callable that runs the owning task's runSync on the calling thread and returns its Flags,
 * letting any IOException from it propagate to whoever invokes call.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Callable;

class FetchDataTask implements Callable<Flags> {
    final LoadAndPublishTask task;

    FetchDataTask(LoadAndPublishTask task) {
        this.task = task;
    }

    @Override
    public Flags call() throws IOException {
        return fetchData();
    }

    public Flags fetchData() throws IOException {
        return this.task.owner.runSync();
    }
}

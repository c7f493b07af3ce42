/*
 * Logout plugin: its approval check is LogoutApprovalFactory, and granting runs a CodInitTask
 * inside a Single built from the callable.
 */
package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

public class LogoutTaskFactory implements LogoutPlugin {
    @Override
    public LogoutApprovalChecker getApprovalChecker() {
        return new LogoutApprovalFactory();
    }

    @Override
    public Single<Void> prepare() {
        return null;
    }

    @Override
    public Single<Void> cancel() {
        return null;
    }

    @Override
    public Single<Void> grant() {
        return createTask();
    }

    /**
     * Each call builds a new task, and the files are deleted only when the returned Single is
     * subscribed.
     */
    protected Single<Void> createTask() {
        CodInitTask callable = new CodInitTask(this);
        return Single.create(new SingleFromCallable(callable));
    }
}

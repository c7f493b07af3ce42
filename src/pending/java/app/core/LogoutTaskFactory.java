package app.core;

import app.core.aWa;
import app.core.aYj;

public class LogoutTaskFactory implements LogoutPlugin {
    @Override
    public LogoutApprovalChecker getApprovalChecker() {
        return new LogoutApprovalFactory();
    }

    /**
     * prepare and cancel both return null; only grant supplies a task.
     */
    @Override
    public aWa<Void> prepare() {
        return null;
    }

    @Override
    public aWa<Void> cancel() {
        return null;
    }

    @Override
    public aWa<Void> grant() {
        return createTask();
    }

    /**
     * The task runs CodInitTask, which deletes the stop directory.
     */
    protected aWa<Void> createTask() {
        CodInitTask callable = new CodInitTask(this);
        return aWa.a(new aYj(callable));
    }
}

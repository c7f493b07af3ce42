/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the schedulers, rx's own
 * (rx.schedulers.Schedulers): io for blocking work, computation for the rest, a new thread each
 * time, or an executor.
 */
package app.core;

import java.util.concurrent.Executor;

import rx.Scheduler;

public final class Schedulers {

    private Schedulers() {
    }

    public static Scheduler io() {
        return rx.schedulers.Schedulers.io();
    }

    public static Scheduler computation() {
        return rx.schedulers.Schedulers.computation();
    }

    public static Scheduler newThread() {
        return rx.schedulers.Schedulers.newThread();
    }

    public static Scheduler from(Executor executor) {
        return rx.schedulers.Schedulers.from(executor);
    }
}

/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an action without
 * arguments. The app writes it as d, run, onComplete or call; each hands on to the next, so an implementation
 * writes one of them. It is an rx.functions.Action0 too, so a scheduler's worker can run it.
 */
package app.core;

public interface Action0 extends rx.functions.Action0 {

    default void d() {
        run();
    }

    default void run() {
        onComplete();
    }

    default void onComplete() {
        call();
    }

    @Override
    default void call() {
        d();
    }
}

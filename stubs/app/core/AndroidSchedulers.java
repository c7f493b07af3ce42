/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the scheduler of the main (UI)
 * thread: its work is posted to the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;

public final class AndroidSchedulers {

    private static final Scheduler MAIN =
            rx.schedulers.Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN;
    }
}

/*
 * Groups a shared lock object, a Handler on the main looper whose messages go to an
 * OwnerHandlerCallback built with this manager, and a listener contract for animator attachment,
 * start and end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AnimationManager {
    public static AnimationManager instance;
    public final Object lock = new Object();
    /**
     * Bound to Looper.getMainLooper(), so every message this handler delivers is processed on the
     * main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), new OwnerHandlerCallback(this));

    public static abstract interface AnimationListener {
        public void attach(Animator animator, AnimatorListenerAdapter listener);

        public void onAnimationEnd(Animator animator);

        public void onAnimationStart(Animator animator);
    }

    static final class WeakListenerHolder {
        /**
         * Held weakly so the holder does not keep the listener reachable.
         */
        WeakReference<AnimationListener> listenerRef;
    }

}

/*
 * Ignores all three lifecycle events; SessionStore starts with one, so its listener is already set
 * before setListener is called.
 */
package app.core;

import android.content.Context;

public class NoOpLifecycleCallbacks implements LifecycleCallbacks {
    @Override
    public void onCreate(Context context) {
        // no-op
    }

    @Override
    public void onResume(Context context) {
        // no-op
    }

    @Override
    public void onDestroy(Context context) {
        // no-op
    }
}

package app.core;

import android.content.Context;

/**
 * Hooks for application and activity events; each hook receives the Context of its event.
 */
public interface LifecycleCallbacks {
    void onCreate(Context application);
    void onResume(Context activity);
    void onDestroy(Context activity);
}

/*
 * Callbacks for start, stop, pause and resume lifecycle transitions.
 */
package app.core;

public interface LifecycleListener3
{
    void onStart();
    void onStop();
    void onPause();
    void onResume();
}

/*
 * Start and stop callbacks that LifecycleDispatcher calls on each registered component.
 */
package app.core;

import android.content.Context;

public interface LifecycleListener extends ServiceMarker {

  void start(Context context);

  void stop();
}

/*
 * Adds a LifecycleDispatcher to PluginRegistry only when at least one LifecycleListener is already
 * registered there at the time of the call.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class LifecycleInitializer {

  public void registerDispatcher(Context context) {
    List<LifecycleListener> listeners = PluginRegistry.INSTANCE.getInstances(LifecycleListener.class);
    if (listeners.size() > 0) {
      PluginRegistry.INSTANCE.addPlugin(new LifecycleDispatcher(context));
    }
  }
}

/*
 * SecurityComponent that creates its SecurityErrorDispatcher lazily on the first getErrorHandler
 * call; the method is synchronized so concurrent callers share one instance. getInstance returns
 * whichever SecurityComponent PluginRegistry holds, not necessarily this class.
 */
package app.core;

import android.content.Context;

public class StorageProvider implements SecurityComponent {
  private final Context context;
  private SecurityErrorDispatcher storage;

  StorageProvider(Context context) {
    this.context = context;
  }

  public static SecurityComponent getInstance() {
    return PluginRegistry.INSTANCE.getPlugin(SecurityComponent.class);
  }

  @Override
  public synchronized SecurityErrorHandler getErrorHandler() {
    if (storage == null) {
      storage = new SecurityErrorDispatcher(context);
    }

    return storage;
  }

}

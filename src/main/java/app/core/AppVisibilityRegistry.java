package app.core;

/**
 * Adds app state listener.
 */
public interface AppVisibilityRegistry {

  /**
   * Listeners receive 0 for foreground and 1 for background.
   */
  void addListener(final ForegroundStateListener listener);

}

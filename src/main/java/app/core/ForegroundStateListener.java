package app.core;

/**
 * Notifies the listener about app visibility changes.
 */
public interface ForegroundStateListener {

  /**
   * Called with 0 when the app enters the foreground and 1 when it goes to the background.
   */
  void onVisibilityChanged(@AppState int state);

}

/*
 * Enum singleton holding the ModeListener; applyTestMode forwards to it, so setModeListener must
 * be called first or a NullPointerException follows.
 */
package app.core;

public enum ModeHolder {
  Instance;

  private ModeListener modeListener;

  public final void setModeListener(ModeListener listener) {
    modeListener = listener;
  }

  public final void applyTestMode(boolean enabled) {
    modeListener.setTestMode(enabled);
  }
}

/*
 * Callback that switches the process between test mode and normal mode.
 */
package app.core;

public interface ModeListener {
   void setTestMode(boolean enabled);
}

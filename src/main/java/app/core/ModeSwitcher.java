/*
 * Applies a mode by swapping implementations: test mode installs CachedModelFactory and
 * DefaultSessionInfoStore, normal mode ModelFactory and SessionInfoStore.
 */
package app.core;

public class ModeSwitcher implements ModeListener {
  @Override
  public void setTestMode(boolean enabled) {
    AppConfigProvider appConfig = AppConfigProvider.Instance;
    appConfig.setModelFactory(enabled ? new CachedModelFactory() : new ModelFactory());
    SessionManager.Instance.setStorage(enabled ? new DefaultSessionInfoStore() : new SessionInfoStore());
  }
}

/*
 * On test mode it installs ListViewSource and the default session store; off, ListViewFactory and
 * SessionInfoStore.
 */
package app.core;

public class SettingsChangeListener extends ModeSwitcher {
    @Override
    public void setTestMode(boolean on) {
        AppConfigProvider.Instance.setModelFactory(on ? new ListViewSource() : new ListViewFactory());
        SessionManager.Instance.setStorage(on ? new DefaultSessionInfoStore() : new SessionInfoStore());
    }
}

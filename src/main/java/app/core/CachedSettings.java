package app.core;

/**
 * Keeps the settings initializer that StartupBootstrap installs. Null until setInitializer runs.
 */
public enum CachedSettings {
    INSTANCE;

    private SettingsInitializer initializer;

    public SettingsInitializer getInitializer() {
        return initializer;
    }

    public void setInitializer(SettingsInitializer initializer) {
        this.initializer = initializer;
    }
}

package app.core;

import android.app.Application;

/**
 * Runs the settings set-up once the application's base features are in place; StartupBootstrap
 * creates the implementation and keeps it in CachedSettings.
 */
public interface SettingsInitializer {

    void initialize(Application application);
}

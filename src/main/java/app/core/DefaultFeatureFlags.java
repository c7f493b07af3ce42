/*
 * Fixed AppConfig answers: logging, offline and cloud are on, debug is off, and the base URL and
 * override are constant strings.
 */
package app.core;

public class DefaultFeatureFlags implements AppConfig {

    @Override
    public boolean isLogging() {
        return true;
    }

    @Override
    public boolean isOffline() {
        return true;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isCloudEnabled() {
        return true;
    }

    @Override
    public String getBaseUrl() {
        return "^LADEMITTELFREIGABE$";
    }

    @Override
    public String getOverride(String platform) {
        // The platform argument is ignored; every platform gets the same value.
        return "hallenmeister";
    }
}

/*
 * Contract exposing app-wide flags, a base URL and a string override looked up per mode.
 */
package app.core;

public interface AppConfig {
    boolean isOffline();

    boolean isCloudEnabled();

    String getBaseUrl();

    boolean isLogging();

    boolean isDebug();

    String getOverride(String mode);
}

package app.core;

/**
 * Supplies a base URL and a path prefix as strings.
 */
public interface ConfigPaths {
    String getBaseUrl();
    String getPathPrefix();
}

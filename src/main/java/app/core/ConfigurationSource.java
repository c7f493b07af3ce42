package app.core;

/**
 * Reads both values from the current session snapshot on every call: the web site as the base URL
 * and the nickname as the path prefix.
 */
public class ConfigurationSource implements ConfigPaths {

    @Override
    public String getPathPrefix() {
        return SessionManager.Instance
                .getSessionSnapshot()
                .getNickname();
    }

    @Override
    public String getBaseUrl() {
        return SessionManager.Instance
                .getSessionSnapshot()
                .getWebSite();
    }
}

package app.core;

/**
 * Keeps the client factory through which the application reaches the server. ModeSwitcher sets
 * the test-mode factory or the normal one; null until then.
 */
public enum AppConfigProvider {
    Instance;

    private ApiClient modelFactory;

    public ApiClient getApiClient() {
        return modelFactory;
    }

    public void setModelFactory(ApiClient modelFactory) {
        this.modelFactory = modelFactory;
    }

    /** OrderLoadTask's and SessionUtils' name for the client factory. */
    public ApiClient getComponents() {
        return getApiClient();
    }
}

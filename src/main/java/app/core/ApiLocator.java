package app.core;

/**
 * Process-wide holder of the ServiceApi that the application's setup builds over the data store.
 */
public enum ApiLocator {
    Instance;

    private ServiceApi api;

    public final void setApi(ServiceApi api) {
        this.api = api;
    }

    public final ServiceApi getApi() {
        return api;
    }
}

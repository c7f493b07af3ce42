/*
 * Holds one process-wide ServiceApi reference; getApi returns null until setApi has been called.
 */
package app.core;

/**
 * Singleton holding the service API.
 */
public enum ConfigHolder2 {

    Instance;

    private ServiceApi api;

    public final ServiceApi getApi() {
        return api;
    }

    public final void setApi(ServiceApi api) {
        this.api = api;
    }

}

/*
 * Holds one process-wide DataStore in an enum singleton; getService returns null until setService
 * runs, and again after clearService.
 */
package app.core;

public enum ContextHolder2 {
    Instance;

    private DataStore service;

    public final DataStore getService() {
        return service;
    }

    public final void setService(DataStore service) {
        this.service = service;
    }

    public final void clearService() {
        service = null;
    }
}

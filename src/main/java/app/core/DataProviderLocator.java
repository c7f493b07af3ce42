package app.core;

/**
 * The single instance holds null until setRepository is called. DefaultConfirmationProvider
 * dereferences it, so set it first.
 */
public enum DataProviderLocator {

    Instance;

    private DataProvider repository;

    public final DataProvider repository() {
        return repository;
    }

    /** The same provider as repository(), under the name most callers use. */
    public final DataProvider getDataProvider() {
        return repository;
    }

    /** The same provider under StopsPresenter's name. */
    public final DataProvider getProvider() {
        return repository;
    }

    /** The same provider under the route rows' name (its createFilter gives the features). */
    public final DataProvider getFilterFactory() {
        return repository;
    }

    public final void setRepository(DataProvider factory) {
        repository = factory;
    }
}

/*
 * Wires the loading-specific processors, stop store and data store into the route repository base,
 * each built around the inherited session field.
 */
package app.core;

/**
 * Builds the loading parts on the session inherited from BaseRouteRepo. createDataStore hands out
 * a SearchableActionSource.
 */
public class LoadingFactory extends BaseRouteRepo {

    /**
     * Passes both stores straight to the BaseRouteRepo constructor; the factory methods below read
     * the inherited session and settings fields.
     */
    public LoadingFactory(final DataStore2 database, final ServiceApi headerStore) {
        super(database, headerStore);
    }

    @Override
    public AbstractPackageProcessor createResetProcessor() {
        return new ZeroHandler(this.session);
    }

    @Override
    public AbstractPackageProcessor createUpdateProcessor() {
        return new PackageUpdater(this.session);
    }

    @Override
    public Loader createLoader() {
        return createSummary2();
    }

    @Override
    public StopStore createStopStore() {
        return new OnlineStopStore(this.session, this.settings);
    }

    @Override
    public DataStore createDataStore() {
        return new SearchableActionSource(this.session);
    }

}

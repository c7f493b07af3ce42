package app.core;

/**
 * Builds the loading parts on the session inherited from BaseRouteRepo. createRepository hands out
 * a SearchableActionSource.
 */
public class LoadingFactory extends BaseRouteRepo {

    public LoadingFactory(final DataStore2 database, final ServiceApi headerStore) {
        super(database, headerStore);
    }

    @Override
    public AbstractPackageProcessor createZeroHandler() {
        return new ZeroHandler(this.session);
    }

    @Override
    public AbstractPackageProcessor createPackageUpdater() {
        return new PackageUpdater(this.session);
    }

    @Override
    public Loader createLoader() {
        return new LoaderImpl(this.session, this.settings);
    }

    @Override
    public DataStore createRepository() {
        return new SearchableActionSource(this.session);
    }

}

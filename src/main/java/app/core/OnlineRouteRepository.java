/*
 * Repository on BaseRouteRepository whose factories return a new ZeroHandler for reset, a
 * PackageUpdater for update, an OnlineStopStore and a SearchableActionSource on each call. All are
 * built over the shared session, and the stop store also gets the settings.
 */
package app.core;

public class OnlineRouteRepository extends BaseRouteRepository {

    public OnlineRouteRepository(DataStore2 session, ServiceApi api) {
        super(session, api);
    }

    @Override
    public AbstractPackageProcessor createResetProcessor() {
        return new ZeroHandler(session);
    }

    @Override
    public AbstractPackageProcessor createUpdateProcessor() {
        return new PackageUpdater(session);
    }

    @Override
    public StopStore createStopStore() {
        return new OnlineStopStore(session, settings);
    }

    @Override
    public DataStore createDataStore() {
        return new SearchableActionSource(session);
    }
}

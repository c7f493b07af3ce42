/*
 * Concrete repository on BaseRouteRepo whose factories return a new ClearHandler, CopyHandler,
 * OfflineStopStore or LoadingRepository on each call, all over the shared session. It extends the
 * base without fetchStop.
 */
package app.core;

public class DefaultRouteRepository extends BaseRouteRepo {

    public DefaultRouteRepository(DataStore2 session, ServiceApi api) {
        super(session, api);
    }

    @Override
    public AbstractPackageProcessor createResetProcessor() {
        return new ClearHandler(session);
    }

    @Override
    public AbstractPackageProcessor createUpdateProcessor() {
        return new CopyHandler(session);
    }

    @Override
    public StopStore createStopStore() {
        return new OfflineStopStore(session, settings);
    }

    @Override
    public DataStore createDataStore() {
        return new LoadingRepository(session);
    }
}

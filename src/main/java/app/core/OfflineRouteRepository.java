/*
 * Repository on BaseRouteRepository, so it has fetchStop. Like DefaultRouteRepository, it returns
 * a new ClearHandler, CopyHandler, OfflineStopStore or LoadingRepository on each call, over the
 * shared session.
 */
package app.core;

public class OfflineRouteRepository extends BaseRouteRepository {

    public OfflineRouteRepository(DataStore2 session, ServiceApi api) {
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

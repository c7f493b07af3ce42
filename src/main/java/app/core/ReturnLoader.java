/*
 * LoadingOperations variant whose createLoader returns a new OfflineStopStore over the database
 * and header store.
 */
package app.core;

public class ReturnLoader extends LoadingOperations {

    public ReturnLoader(DataStore2 database,
                        ServiceApi api, DataStore storeEx) {
        super(database, api, storeEx);
    }

    @Override
    public DeviationRules createLoader() {
        return new OfflineStopStore(database, headerStore);
    }
}

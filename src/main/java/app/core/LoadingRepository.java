/*
 * Concrete repository that adds barcode lookup: findBarcode maps the shared cached session through
 * an ActivityResolver built with the code.
 */
package app.core;

import app.core.Observable;
import app.core.OnSubscribeMap;

public class LoadingRepository extends LoadingRepositoryBase {

    public LoadingRepository(final DataStore2 database) {
        super(database);
    }

    @Override
    public Observable<ItemEntry> findBarcode(final String code) {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new ActivityResolver(this, code)));
    }
}

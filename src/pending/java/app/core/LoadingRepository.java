package app.core;

import app.core.Observable;
import app.core.aXd;

public class LoadingRepository extends LoadingRepositoryBase {

    public LoadingRepository(final DataStore2 database) {
        super(database);
    }

    /**
     * Looks up the code in the session that loadSession builds once and shares.
     */
    @Override
    public Observable<ItemEntry> findBarcode(final String code) {
        return Observable.a(new aXd(this.loadSession(), new ActivityResolver(this, code)));
    }
}

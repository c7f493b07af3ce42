package app.core;

import app.core.aVV;
import app.core.aXd;

public class LoadingRepository extends LoadingRepositoryBase {

    public LoadingRepository(final DataStore2 database) {
        super(database);
    }

    /**
     * Looks up the code in the session that loadSession builds once and shares.
     */
    @Override
    public aVV<ItemEntry> findBarcode(final String code) {
        return aVV.a(new aXd(this.loadSession(), new ActivityResolver(this, code)));
    }
}

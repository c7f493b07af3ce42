package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aWG;
import app.core.aXe;
import app.core.aXh;

/**
 * Reads all pages of the source's owner in one store transaction and wraps them in a new aVV.
 */
class PageLoadTask implements aWG {
    final LocalPageSource source;
    PageLoadTask(LocalPageSource source) {
        this.source = source;
    }
    @Override
    public Object call() {
        return load();
    }
    public aVV<PageEntity> load() {
        // Any exception from the transaction is returned inside an aVV via aXh instead of being
        // thrown.
        try {
            List<PageEntity> entities = source.dao.submit(new PageLoadAction(this));
            return aVV.a(new aXe(entities));
        } catch (Exception e) {
            return aVV.a(new aXh(e));
        }
    }
}

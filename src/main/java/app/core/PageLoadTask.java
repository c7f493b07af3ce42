/*
 * Deferred loader behind LocalPageSource.loadPages: on each subscription it loads the user's page
 * entities through the data store and wraps them as an observable.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeThrow;
import rx.functions.Func0;

class PageLoadTask implements Func0 {
    final LocalPageSource source;
    PageLoadTask(LocalPageSource source) {
        this.source = source;
    }
    @Override
    public Object call() {
        return load();
    }
    /**
     * Any exception from the blocking load is caught so the defer call still gets an observable.
     */
    public Observable<PageEntity> load() {
        try {
            List<PageEntity> entities = source.dao.submit(new PageLoadAction(this));
            return Observable.create(new OnSubscribeFromIterable(entities));
        } catch (Exception e) {
            // The failure reaches subscribers as an error signal rather than being thrown.
            return Observable.create(new OnSubscribeThrow(e));
        }
    }
}

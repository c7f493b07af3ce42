/*
 * Process-wide holder for one shared, replaying info-telegram send. getObservable builds it
 * lazily, and every subscriber until reset shares the same send and its outcome. reset clears it
 * so the next call starts a new send.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoTelegramSingleton {

    static final Logger log =
            LoggerFactory.getLogger(InfoTelegramSingleton.class.getName());

    private static final InfoTelegramSingleton instance =
            new InfoTelegramSingleton();

    /**
     * Null until first requested and again after reset.
     */
    private Observable<Void> cachedSync;

    private InfoTelegramSingleton() {
    }

    public static InfoTelegramSingleton getInstance() {
        return instance;
    }

    public Observable<Void> getObservable() {
        if (cachedSync == null) {
            Observable<Void> observable =
                    Observable.create(new InfoTelegramTask(this));
            // Caching makes the send run once for all subscribers, instead of once per
            // subscription.
            cachedSync = CachedObservable.from(observable, 16);
        }
        return cachedSync;
    }

    public void reset() {
        // Dropping the reference does not cancel a send already under way; it only affects later
        // getObservable calls.
        this.cachedSync = null;
    }
}

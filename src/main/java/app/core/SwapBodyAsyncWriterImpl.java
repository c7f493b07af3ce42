/*
 * Observable-based writer over a SwapBodyStore: saves and deletes become call objects run in one
 * transaction when their callable runs, through the Writer call classes and DeleteDamagesCall. Its
 * body save keeps stored damages that SwapBodyAsyncStoreImpl's save deletes first.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OnSubscribeFromCallable;

public class SwapBodyAsyncWriterImpl implements SwapBodyAsyncWriter {
    final SwapBodyStore store;
    final SwapBodyChangeListener notifier;

    public SwapBodyAsyncWriterImpl(SwapBodyStore store, SwapBodyChangeListener notifier) {
        this.store = store;
        this.notifier = notifier;
    }

    /**
     * Runs straight on the caller's thread, outside any transaction, unlike the other methods
     * here.
     */
    @Override
    public boolean exists(String code) {
        return this.store.exists(code);
    }

    @Override
    public Observable<Void> saveBody(SwapBodyAggregate body) {
        Callable<Void> callable = new SaveBodyWriterCall(this, body);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }

    @Override
    public Observable<Void> saveDamage(SwapBodyDamage damage) {
        Callable<Void> callable = new SaveDamageWriterCall(this, damage);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }

    @Override
    public Observable<Void> deleteBody(long id) {
        Callable<Void> callable = new DeleteDamagesCall(this, id);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }
}

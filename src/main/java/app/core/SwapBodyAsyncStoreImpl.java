/*
 * Turns each write into a call object that runs in one store transaction and wraps it with
 * OnSubscribeFromCallable in an Observable, so no store work happens until that callable runs. The
 * store and notifier fields are package-visible so the call classes can reach them.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OnSubscribeFromCallable;

public class SwapBodyAsyncStoreImpl implements SwapBodyAsyncStore {
    final SwapBodyStore store;
    /**
     * Told of each saved body by SaveBodyInnerCall after its writes, still inside the transaction.
     */
    final SwapBodyChangeListener notifier;

    public SwapBodyAsyncStoreImpl(SwapBodyStore store, SwapBodyChangeListener notifier) {
        this.store = store;
        this.notifier = notifier;
    }

    @Override
    public Observable<Void> saveBody(SwapBodyAggregate body) {
        Callable<Void> callable = new SaveBodyCall(this, body);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }

    @Override
    public Observable<Void> saveDamage(SwapBodyDamage damage) {
        Callable<Void> callable = new SaveDamageCall(this, damage);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }

    @Override
    public Observable<Void> deleteBody(long id) {
        Callable<Void> callable = new DeleteBodyCall(this, id);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }
}

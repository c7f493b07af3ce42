/*
 * Subscribe hook behind OrderContainerService.queryRecords. It keeps the account id, flag and
 * extra parameters, and on each subscription queues a FetchTask on the store that receives the
 * subscriber.
 */
package app.core;

import app.core.Observable;
import app.core.Subscriber;

class ContainerSubscription implements Observable.OnSubscribe<RecordBuilder> {
    final OrderContainerService owner;
    final long accountId;
    final boolean flag;
    final Object[] params;

    ContainerSubscription(OrderContainerService owner, long accountId, boolean flag, Object[] params) {
        this.owner = owner;
        this.accountId = accountId;
        this.flag = flag;
        this.params = params;
    }

    @Override
    public void call(Subscriber<? super RecordBuilder> subscriber) {
        Runnable fetchTask = new FetchTask(this, subscriber);
        owner.cache.submit(fetchTask);
    }
}

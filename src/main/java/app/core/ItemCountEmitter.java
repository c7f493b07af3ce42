/*
 * Single source for SyncStateRepository. It runs the sync query's count each time it is subscribed
 * and delivers the result through onSuccess.
 */
package app.core;

class ItemCountEmitter implements Single.OnSubscribe {

    final SyncStateRepository source;

    ItemCountEmitter(SyncStateRepository countProvider) {
        source = countProvider;
    }

    @Override
    public void call(Object value) {
        emitCount((SingleSubscriber) value);
    }

    public void emitCount(SingleSubscriber<? super Integer> emitter) {
        emitter.onSuccess(source.syncQuery.count());
    }
}

package app.core;

class ItemCountEmitter implements Single.OnSubscribe {

    final CountProvider source;

    ItemCountEmitter(CountProvider countProvider) {
        source = countProvider;
    }

    @Override
    public void call(Object value) {
        emitCount((SingleSubscriber) value);
    }

    /**
     * Counts synchronously on subscription and emits that value as the single success.
     */
    public void emitCount(SingleSubscriber<? super Integer> emitter) {
        emitter.onSuccess(source.counter.count());
    }
}

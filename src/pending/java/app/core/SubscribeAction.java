package app.core;

class SubscribeAction implements Observable.OnSubscribe {

    final ItemStoreImpl source;

    SubscribeAction(ItemStoreImpl source) {
        this.source = source;
    }

    @Override
    public void call(Object value) {
        subscribe((ResultSubscriber) value);
    }

    /**
     * Each fetched request passes through ResponseObserver via doOnNext. onCompleted is called as
     * soon as Observable.subscribe returns, whatever the fetch has emitted by then.
     */
    public void subscribe(ResultSubscriber<? super CommandRequest> observer) {
        Observable actual = source.remote.observeUnread()
                .doOnNext(new ResponseObserver(this, observer));

        Accumulator.EmptyAction recordObserver = Accumulator.empty();

        Reducer.ErrorAction checkResult = Reducer.NOT_IMPLEMENTED;

        Accumulator.EmptyAction completedObserver = Accumulator.empty();

        Observable.subscribe(new DeleteAction(recordObserver, checkResult, completedObserver), actual);

        observer.onCompleted();
    }
}

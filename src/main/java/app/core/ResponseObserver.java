/*
 * Side action run for each unread command. It marks the request as a retry, stamps its metadata
 * with the current CadisTime and inserts it through the owning action's remote store, then passes
 * it on to the subscriber.
 */
package app.core;

class ResponseObserver implements Action1 {

    final SubscribeAction owner;
    final Subscriber observer;

    ResponseObserver(SubscribeAction owner, Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void call(Object value) {
        handle((CommandRequest) value);
    }

    public void handle(CommandRequest request) {
        request.setRetry(true);
        request.setMetadata(CadisTime.INSTANCE.now().toDateTime());
        owner.source.remote.insert(request);
        observer.onNext(request);
    }
}

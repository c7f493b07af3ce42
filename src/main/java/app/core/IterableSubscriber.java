/*
 * Flattens each Iterable that arrives from upstream into one onNext call per element on the
 * downstream subscriber, and passes completion and errors through unchanged.
 */
package app.core;

import rx.exceptions.OnErrorThrowable;

class IterableSubscriber extends Subscriber<Iterable<Object>> {
    final Subscriber downstream;
    final StopDetailsPresenter2.IterableLifter handler;

    IterableSubscriber(StopDetailsPresenter2.IterableLifter operator, Subscriber parent, Subscriber child) {
        super(parent);
        this.handler = operator;
        this.downstream = child;
    }

    @Override
    public void onNext(Iterable<Object> data) {
        emitEach(data);
    }

    @Override
    public void onCompleted() {
        this.downstream.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    // Emits every element of the iterable downstream until it unsubscribes or fails.
    public void emitEach(Iterable<Object> data) {
        for (Object v : data) {
            // The check runs before every element, so an unsubscribe during the loop stops the
            // remaining elements from being sent.
            if (this.downstream.isUnsubscribed()) {
                return;
            }
            try {
                this.downstream.onNext(v);
            } catch (Exception ex) {
                // A throw from downstream onNext is routed to onError with the failing element
                // attached as its last cause, and the loop ends.
                onError(OnErrorThrowable.addValueAsLastCause(ex, v));
                return;
            }
        }
    }
}

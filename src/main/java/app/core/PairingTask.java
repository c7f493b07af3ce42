/*
 * Runs pairSync for a subscriber, then emits its single result and completes. An
 * ErrorCodeException passes through unchanged, other exceptions arrive wrapped in code 2000, and
 * there is no unsubscribe check before emitting.
 */
package app.core;

import java.io.Serializable;

class PairingTask implements Observable.OnSubscribe<Serializable> {

    final PairingClient owner;
    final PairingRequest request;

    PairingTask(PairingClient client, PairingRequest request) {
        this.owner = client;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Serializable> subscriber) {
        try {
            Serializable response = owner.pairSync(request);
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
        catch (ErrorCodeException e) {
            subscriber.onError(e);
        }
        catch (Exception e) {
            subscriber.onError(new ErrorCodeException(2000, e));
        }
    }
}

/*
 * On each subscription, hands the single stored event to the subscriber and then completes it, so
 * every subscriber receives exactly one item.
 */
package app.core;

import kam.android.rio.copilot.CoPilot;

public class EventDeliverer implements Observable.OnSubscribe {
    final CoPilot pilot;
    final Event2 event;

    public EventDeliverer(CoPilot pilot, Event2 event) {
        this.pilot = pilot;
        this.event = event;
    }

    @Override
    public void call(Object o) {
        // The argument must be a Subscriber, or the cast throws.
        deliverEvent((Subscriber<? super Event2>) o);
    }

    public void deliverEvent(Subscriber<? super Event2> subscriber) {
        subscriber.onNext(event);
        subscriber.onCompleted();
    }
}

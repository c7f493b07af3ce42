/*
 * Runs on unsubscription and releases the subscriber's owner, which cancels its pending permission
 * request.
 */
package app.core;

import app.core.Action0;

class UnsubscribeAction implements Action0 {
    final PermissionSubscriber subscriber;

    UnsubscribeAction(PermissionSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call() {
        this.subscriber.owner.release();
    }
}

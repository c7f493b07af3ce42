package app.core;

import app.core.aWz;

class UnsubscribeAction implements aWz {
    final PermissionSubscriber subscriber;

    UnsubscribeAction(PermissionSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Runs on unsubscribe and releases the owner's pending request.
     */
    @Override
    public void d() {
        this.subscriber.owner.release();
    }
}

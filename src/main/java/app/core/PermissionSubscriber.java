/*
 * Runs a PermissionRequestImpl's request when its Single is subscribed. It stores the subscriber
 * on the owner and ties unsubscription to release. It then builds the request from the owner's
 * settings and starts it.
 */
package app.core;

import app.core.Single;
import app.core.SingleSubscriber;
import app.core.Subscriptions;

class PermissionSubscriber implements Single.OnSubscribe {
    final PermissionRequestImpl owner;

    PermissionSubscriber(PermissionRequestImpl owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object emitter) {
        subscribe((SingleSubscriber) emitter);
    }

    public void subscribe(SingleSubscriber<? super PermissionResultSet> e) {
        // The subscriber is stored before the request starts, so onResult has a target even for an
        // immediate answer.
        owner.subscriber = e;
        owner.subscriber.add(Subscriptions.create(new UnsubscribeAction(this)));
        owner.request = new PermissionRequest()
                .setPermissions(owner.permissionProvider.getPermissions())
                .setShowRationale(owner.showRationale)
                .setCallback(owner);
        // The request must exist first, because createRequester reads its rationale flag to pick
        // the manager.
        owner.request.setManager(PermissionRequestImpl.createRequester(owner.request)).request();
    }
}

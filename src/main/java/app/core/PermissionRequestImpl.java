/*
 * Configures a permission request and exposes it as a Single. The setters store the provider and
 * the rationale flag. toObservable hands this object to a PermissionSubscriber, which builds and
 * starts the request when subscribed, and onResult delivers the outcome to the stored subscriber.
 * release runs on unsubscription; it cancels the request and drops both references.
 */
package app.core;

import app.core.Single;
import app.core.SingleSubscriber;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionRequestImpl implements PermissionRequestBuilder, PermissionCallback {
    private static Logger LOG = LoggerFactory.getLogger(PermissionRequestImpl.class);

    /**
     * These fields are package-private so PermissionSubscriber can read the settings and store the
     * live subscriber and request; both settings must be set before subscribing.
     */
    boolean showRationale;
    PermissionProvider permissionProvider;
    SingleSubscriber<? super PermissionResultSet> subscriber;
    PermissionRequest request;

    @Override
    public PermissionRequestBuilder setPermissionProvider(PermissionProvider permissionProvider) {
        return setPermissionProvider2(permissionProvider);
    }

    @Override
    public PermissionRequestBuilder setShowRationale(boolean showRationale) {
        return setShowRationale2(showRationale);
    }

    /**
     * The rationale flag picks the flow: true uses the overlay dialog manager, false the
     * notification handler, both from the registered component.
     */
    static PermissionFlow createRequester(PermissionRequest r) {
        if (r.isShowRationale()) {
            return PermissionComponentImpl.getInstance().getPermissionManager();
        } else {
            return PermissionComponentImpl.getInstance().getPermissionCache();
        }
    }

    public PermissionRequestImpl setShowRationale2(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionRequestImpl setPermissionProvider2(PermissionProvider permissionProvider) {
        this.permissionProvider = permissionProvider;
        return this;
    }

    @Override
    public Single<PermissionResultSet> toObservable() {
        // Nothing is requested here; the request is built only when PermissionSubscriber.call
        // receives a subscriber.
        return Single.create(new PermissionSubscriber(this));
    }

    final void release() {
        this.request.cancel();
        this.request = null;
        this.subscriber = null;
    }

    @Override
    public void onResult(PermissionResultSet permissionSet) {
        if (!this.subscriber.isUnsubscribed()) {
            // A non-empty set is logged as not fully granted, yet it is still delivered through
            // onSuccess.
            if (!permissionSet.isEmpty()) {
                LOG.warn("Not all permissions are granted, {}.", permissionSet.getResults());
            }
            this.subscriber.onSuccess(permissionSet);
        }
    }

}

/*
 * Configures a permission request (provider and rationale flag) and exposes it as a Single of
 * results.
 */
package app.core;

import app.core.Single;

public interface PermissionRequestBuilder {
    PermissionRequestBuilder setPermissionProvider(PermissionProvider provider);
    PermissionRequestBuilder setShowRationale(boolean showRationale);
    Single<PermissionResultSet> toObservable();
}

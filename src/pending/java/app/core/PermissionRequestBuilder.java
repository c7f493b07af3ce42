package app.core;

import app.core.aWa;

/**
 * Configures a permission request. Setters return the builder for chaining before toObservable.
 */
public interface PermissionRequestBuilder {
    PermissionRequestBuilder setPermissionProvider(PermissionProvider provider);
    PermissionRequestBuilder setShowRationale(boolean showRationale);
    aWa<PermissionResultSet> toObservable();
}

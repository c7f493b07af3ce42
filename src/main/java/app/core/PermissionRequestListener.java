/*
 * Callbacks notified when a permission request starts and when it finishes.
 */
package app.core;

public interface PermissionRequestListener {
    void onRequestStarted(PermissionRequest permissionRequest);
    void onRequestFinished(PermissionRequest permissionRequest);
}

/*
 * One permission request: the permissions to ask for, the callback for the outcome, a rationale
 * flag and the listener that acts on it. Setters return this so a request can be built in one
 * chain, and request and cancel do nothing but pass the request to that listener.
 */
package app.core;

import java.util.List;

public class PermissionRequest {
    private PermissionCallback callback;
    private List<PermissionInfo> permissions;
    private PermissionRequestListener manager;
    private boolean showRationale;

    public List<PermissionInfo> getPermissions() {
        return permissions;
    }

    public PermissionRequest setPermissions(List<PermissionInfo> permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean isShowRationale() {
        return showRationale;
    }

    public PermissionRequest setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionRequest setManager(PermissionRequestListener manager) {
        this.manager = manager;
        return this;
    }

    /**
     * setManager must be called before request or cancel, or this forward throws
     * NullPointerException.
     */
    public PermissionRequest request() {
        this.manager.onRequestFinished(this);
        return this;
    }

    public void cancel() {
        this.manager.onRequestStarted(this);
    }
}

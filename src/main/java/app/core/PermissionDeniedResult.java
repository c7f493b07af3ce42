/*
 * One entry in a PermissionResultSet: a permission and whether it is permanently denied. Setters
 * return this for chaining. The flag has no getter, so only toString shows it, and
 * PermissionResultSet.isGranted compares getPermission with equals.
 */
package app.core;

public class PermissionDeniedResult {
    private PermissionInfo permission;
    private boolean permanentlyDenied;

    public PermissionInfo getPermission() {
        return permission;
    }

    public PermissionDeniedResult setPermission(PermissionInfo permission) {
        this.permission = permission;
        return this;
    }

    public PermissionDeniedResult setPermanentlyDenied(boolean permanentlyDenied) {
        this.permanentlyDenied = permanentlyDenied;
        return this;
    }

    @Override
    public String toString() {
        return "PermissionDeniedResult{" +
                "permission=" + permission +
                ", permanentlyDenied=" + permanentlyDenied +
                '}';
    }
}

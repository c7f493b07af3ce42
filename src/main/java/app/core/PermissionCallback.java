/*
 * Receives the collected denials of a finished permission request as one PermissionResultSet.
 */
package app.core;

public interface PermissionCallback {
    void onResult(PermissionResultSet results);
}

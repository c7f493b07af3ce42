/*
 * Turns a permission result set into an Integer code, and launches the camera when the set is
 * empty.
 */
package app.core;

import app.core.Func1;

class PermissionResultMapper implements Func1 {
    final CameraLauncher owner;

    PermissionResultMapper(CameraLauncher owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object from) {
        return mapPermission((PermissionResultSet) from);
    }

    public Integer mapPermission(PermissionResultSet permission) {

        if (permission.isEmpty()) {
            // Empty set: -1 if a camera app was started, 1 if none was found; otherwise 0.
            return owner.launchCamera() ? -1 : 1;
        } else {
            return 0;
        }
    }
}

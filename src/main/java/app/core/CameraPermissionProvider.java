/*
 * Supplies one required CAMERA permission, with its rationale and deny-rationale strings, to a
 * permission request.
 */
package app.core;

import kam.android.ids.R;
import android.Manifest;

import java.util.ArrayList;
import java.util.List;

class CameraPermissionProvider implements PermissionProvider {
    final CameraLauncher owner;

    CameraPermissionProvider(CameraLauncher owner) {
        this.owner = owner;
    }

    /**
     * Builds a fresh single-item list on each call, so changing it does not affect later calls.
     */
    public List<PermissionInfo> getPermissions() {
        List<PermissionInfo> permissions = new ArrayList<>();

        permissions.add(new PermissionInfo.PermissionInfoBuilder().setDenyRes(
                R.string.camera_scan_permissions_camera_deny_rationale).setRationaleRes(
                R.string.camera_scan_permissions_camera_rationale).setPermission(
                Manifest.permission.CAMERA).setRequired(true).build());

        return permissions;
    }
}

/*
 * Builds the list of runtime permissions that camera scanning needs, from two flags set through
 * chainable setters. The system alert window permission is included whenever either flag is on,
 * and it comes before the camera permission.
 */
package app.core;

import kam.android.ids.R;
import android.Manifest;

import java.util.ArrayList;
import java.util.List;

public class ScanPermissions implements PermissionProvider {

	private boolean cameraEnabled;
	private boolean systemAlertEnabled;

	public ScanPermissions setCameraEnabled(boolean value) {
		cameraEnabled = value;
		return this;
	}

	public ScanPermissions setSystemAlertEnabled(boolean value) {
		systemAlertEnabled = value;
		return this;
	}

	@Override
	public List<PermissionInfo> getPermissions() {

		List<PermissionInfo> res = new ArrayList<>();

		// Example: camera on and alert off gives [system alert, camera]; both flags off gives an
		// empty list.
		if (systemAlertEnabled || cameraEnabled) {
			res.add(systemAlertPermission());
		}

		if (cameraEnabled) {
			res.add(cameraPermission());
		}

		return res;
	}

	/**
	 * Each entry pairs the permission with its rationale and denial string resources.
	 */
	public PermissionInfo systemAlertPermission() {
		return new PermissionInfo.PermissionInfoBuilder()
			.setDenyRes(R.string.camera_scan_permissions_system_alert_window_deny_rationale)
			.setRationaleRes(R.string.camera_scan_permissions_system_alert_window_rationale)
			.setPermission(Manifest.permission.SYSTEM_ALERT_WINDOW).build();
	}

	public PermissionInfo cameraPermission() {
		return new PermissionInfo.PermissionInfoBuilder()
			.setDenyRes(R.string.camera_scan_permissions_camera_deny_rationale)
			.setRationaleRes(R.string.camera_scan_permissions_camera_rationale)
			.setPermission(Manifest.permission.CAMERA).build();
	}
}

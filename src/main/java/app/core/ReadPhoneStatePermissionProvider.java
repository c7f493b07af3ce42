/*
 * Supplies the single permission AppModePermissionPresenter requests before creating a device id:
 * READ_PHONE_STATE.
 */
package app.core;

import kam.android.ids.R;
import android.Manifest;

import java.util.ArrayList;
import java.util.List;

public class ReadPhoneStatePermissionProvider implements PermissionProvider {

  @Override
  public List<PermissionInfo> getPermissions() {
    List<PermissionInfo> permissions = new ArrayList<>();
    permissions.add(createPhoneStatePermission());
    return permissions;
  }

  /**
   * The Android permission definition to request phone state access.
   */
  public static PermissionInfo createPhoneStatePermission() {
    // Marked as not required and given rationale and deny string resources;
    // PermissionRequestCallback treats an empty result set as granted.
    return new PermissionInfo.PermissionInfoBuilder()
        .setRequired(false)
        .setPermission(Manifest.permission.READ_PHONE_STATE)
        .setRationaleRes(R.string.device_registration_permissions_read_phone_state_rationale)
        .setDenyRes(R.string.device_registration_permissions_read_phone_state_deny_rationale)
        .build();
  }
}

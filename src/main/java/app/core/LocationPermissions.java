package app.core;

import kam.android.ids.R;
import android.Manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * Location permissions provider.
 */
public class LocationPermissions implements PermissionProvider {

  /**
   * Returns a new list with fine and then coarse location, each with its own rationale and deny
   * rationale strings.
   */
  @Override
  public List<PermissionInfo> getPermissions() {
    List<PermissionInfo> permissions = new ArrayList<>();
    permissions.add(new PermissionInfo.PermissionInfoBuilder()
        .setDenyRes(
            R.string.location_receiver_permissions_access_fine_location_deny_rationale)
        .setRationaleRes(
            R.string.location_receiver_permissions_access_fine_location_rationale)
        .setPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        .build());
    permissions.add(new PermissionInfo.PermissionInfoBuilder()
        .setDenyRes(
            R.string.location_receiver_permissions_access_coarse_location_deny_rationale)
        .setRationaleRes(
            R.string.location_receiver_permissions_access_coarse_location_rationale)
        .setPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        .build());
    return permissions;
  }

}

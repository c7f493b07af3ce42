package app.core;

import kam.android.ids.R;
import android.Manifest;

import java.util.ArrayList;
import java.util.List;

public class StoragePermissions implements PermissionProvider {

  /**
   * Returns a new list holding only external storage read access, with its rationale and deny
   * rationale texts.
   */
  @Override
  public List<PermissionInfo> getPermissions() {
    List<PermissionInfo> permissions = new ArrayList<>();
    permissions.add(new PermissionInfo.PermissionInfoBuilder()
        .setDenyRes(
            R.string.training_selection_permissions_read_external_storage_deny_rationale)
        .setRationaleRes(R.string.training_selection_permissions_read_external_storage_rationale)
        .setPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        .build());
    return permissions;
  }
}
